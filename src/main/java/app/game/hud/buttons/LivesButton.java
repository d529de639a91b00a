/*
 * Builds a heart image, a count label and a countdown label in one row. refresh then copies the
 * current progress into them.
 */
package app.game.hud.buttons;

import app.game.GameController;
import app.game.board.CountdownLabel;
import app.game.progress.GameProgress;
import app.scene.BaseStage;

/**
 * The HUD's lives button: a heart with the lives count and, while lives are not full, the time
 * to the next life.
 */
public class LivesButton extends i.e.a.p.a.k.a {
    public final GameProgress progress;
    public final i.e.a.p.a.k.h_2 count;
    public final CountdownLabel countdown;
    /** Whether the time to the next life is shown; the HUD sets it for the screen shown. */
    public boolean showCountdown;

    public LivesButton(GameController game, i.e.a.p.a.l.d_2 listener) {
        super(game.stage.defaultButtonStyle());
        BaseStage stage = game.stage;
        progress = game.levelRepository;
        w0(new i.e.a.p.a.k.e_2(stage.getActor("heart"), i.e.a.q.c0.stretch, 1)).p(48.0F);
        count = new i.e.a.p.a.k.h_2("", stage.labelStyle);
        w0(count).l(10.0F);
        K0();
        countdown = new CountdownLabel(null, new i.e.a.p.a.k.h_2.a(stage.labelStyle, i.e.a.l.a.e), progress, "");
        w0(countdown).b(2);
        o(listener);
    }

    public void refresh() {
        count.j0(String.valueOf(progress.getLives()));
        // The countdown shows only when the HUD asked for it and lives are below full. A change to
        // showCountdown, like a change to the count, takes effect at the next refresh.
        countdown.g = showCountdown && !progress.hasFullLives();
    }
}
