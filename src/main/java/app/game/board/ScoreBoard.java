/*
 * Table pairing a "score" caption with a ScoreLabel value through UiUtils.addPair. Callers such as
 * the result screen set and animate valueLabel directly.
 */
package app.game.board;

import app.scene.BaseStage;
import app.util.UiUtils;
import com.zalnonex.shapeconnect.R;

public class ScoreBoard extends i.e.a.p.a.k.t {

  public final ScoreLabel valueLabel;
  public final i.e.a.p.a.k.h_2 captionLabel;

  public ScoreBoard(BaseStage s) {
    this.captionLabel = new i.e.a.p.a.k.h_2(s.getText(R.string.score), s.font);
    this.valueLabel = new ScoreLabel(s.font);

    UiUtils.addPair(this,
        captionLabel,
        valueLabel);
  }
}
