/*
 * Table with a GameLabel background, then a K0 call, then the localized "moves" label placed with
 * -10 passed to n and k.
 */
package app.game.board;

import app.scene.BaseStage;
import app.scene.GameLabel;
import com.zalnonex.shapeconnect.R;

public class MovesHeader extends i.e.a.p.a.k.t {
  public final i.e.a.p.a.k.h_2 background;

  public MovesHeader(BaseStage styles) {
    background = new GameLabel(styles.buttonStyleDown);

    i.e.a.p.a.k.h_2 label =
        new i.e.a.p.a.k.h_2(styles.getString(R.string.moves), styles.buttonStyleUp);

    w0(this.background);
    K0();
    i.e.a.p.a.k.b building = w0(label);
    building.n(-10);
    building.k(-10);
  }
}
