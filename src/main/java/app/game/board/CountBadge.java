/*
 * Shows a count read from a CountSource in a label on the "label-blue" drawable, with "+" in place
 * of zero, and sizes the label text from the smaller of k and l.
 */
package app.game.board;

import app.ui.levels.GameScene;
import app.scene.BaseStage;

public class CountBadge extends i.e.a.p.a.k.t {

  public final i.e.a.p.a.k.h_2 countLabel;
  public final CountSource source;

  public CountBadge(UiFactory f, CountSource source) {
    BaseStage s = f.getUiContext();
    this.countLabel = s.label("", s.font);
    this.source = source;
    L0(((GameScene) f).stage.drawable("label-blue"));

    i.e.a.p.a.k.b c = w0(countLabel);
    c.k(8);
    c.m(2);
  }

  public void refresh() {
    int count = source.getCount();
    String newText = count == 0 ? "+" : Integer.toString(count);
    countLabel.j0(newText);
    updateBar();
  }

  public final void updateBar() {
    float size = Math.min(k, l);
    if (size > 0) {
      float max = "+".equals(countLabel.x.toString()) ? 50.0f : 70.0f;
      // With a smaller side of 35, "+" gives 35 / 50 = 0.7 and a number gives 35 / 70 = 0.5.
      // Nothing is set while that side is zero or less.
      float scale = size / max;
      countLabel.h0(scale);
    }
  }

  @Override
  public void b0() {
    t0();
    updateBar();
  }

  public interface CountSource {

    int getCount();

  }

}
