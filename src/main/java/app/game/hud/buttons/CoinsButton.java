/*
 * Lays out a coin image and an amount label in one row and forwards taps to the given listener.
 */
package app.game.hud.buttons;

import app.game.GameController;
import app.game.progress.GameProgress;
import app.scene.BaseStage;

/**
 * The HUD's coins button: a coin with the balance. A tap opens the coin store.
 */
public class CoinsButton extends i.e.a.p.a.k.a {
    public final GameProgress progress;
    public final i.e.a.p.a.k.h_2 amount;

    public CoinsButton(GameController game, i.e.a.p.a.l.d_2 listener) {
        super(game.stage.defaultButtonStyle());
        BaseStage stage = game.stage;
        progress = game.levelRepository;
        w0(new i.e.a.p.a.k.e_2(stage.getActor("coins"), i.e.a.q.c0.stretch, 1)).p(48.0F);
        amount = new i.e.a.p.a.k.h_2("", stage.labelStyle);
        w0(amount).l(10.0F);
        o(listener);
    }

    /** Shows the balance, or only a plus that invites to buy when show is false. */
    public void setAmount(boolean show) {
        // The label starts empty and shows text only after setAmount. The balance is read at call
        // time, so setAmount must be called again after the balance changes.
        amount.j0(show ? String.valueOf(progress.getCoinBalance()) : "+");
    }
}
