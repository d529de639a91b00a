/*
 * Table with a background drawable, applied only when backgroundName is non-null, and a single
 * ScoreLabel cell named title that uses the stage font.
 */
package app.game.board;

import app.scene.BaseStage;

public class TitledPanel extends i.e.a.p.a.k.t {

  public final BaseStage game;
  public final i.e.a.l.a assets;
  public final ScoreLabel title;

  public TitledPanel(BaseStage s, i.e.a.l.a assets, String backgroundName) {
    this.game = s;
    this.assets = assets;
    if (backgroundName != null) {
      L0(s.drawable(backgroundName));
    }
    title = new ScoreLabel(s.font);
    i.e.a.p.a.k.b t = w0(title);
    t.q = i.e.a.p.a.k.b.O;
  }

  @Override
  public void b0() {
    t0();
  }
}
