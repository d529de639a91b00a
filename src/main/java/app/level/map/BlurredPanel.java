/*
 * A popup group that shows a StatusDialog for a level over a full-screen blurred background and
 * sizes the dialog to fill its surroundings. The back key runs the caller's onStartRequest.
 * layoutContent is called after X receives a stage and again from b0.
 */
package app.level.map;

import app.game.GameController;
import app.game.board.DualBarActor;
import app.game.board.LevelStartScreen;
import app.scene.Popup;
import app.core.game.proto.Level;
import app.scene.BackKeyListener;
import app.scene.KeyCodes;
import app.ui.levels.GameScene;
import app.ui.levels.StatusDialog;

public class BlurredPanel extends i.e.a.p.a.e_2 implements Popup {

    public final LevelStartScreen content;

    public BlurredPanel(GameController gc,
            Level level,
            final Runnable onStartRequest) {
        super();
        // Background Blur
        d0(new DualBarActor(((GameScene) gc.engine).assets.getDrawable("bg-total-blur"), null));

        // The content is a StatusDialog, although the field type is LevelStartScreen.
        this.content = new StatusDialog(gc, level);
        this.d0(this.content);

        Runnable onBack = new Runnable() {
            @Override
            public void run() {
                // The back key only delegates to the caller's Runnable; this panel does not take
                // itself away.
                onStartRequest.run();
            }
        };

        int backKey = KeyCodes.BACK;
        this.o(new BackKeyListener(onBack));
    }

    @Override
    public void X(i.e.a.p.a.h_2 stage) {
        super.X(stage);
        this.layoutContent();
    }

    @Override
    public void b0() {
        this.layoutContent();
    }

    public final void layoutContent() {
        // This is skipped while a_4 is null. Otherwise the content is placed at 0,0 with the b and
        // c values of a_4.a_4 as its size, and then u0 is called.
        if (this.a_4 != null) {
            this.content.O(0.0F, 0.0F, this.a_4.a_4.b, this.a_4.a_4.c);
            this.content.u0();
        }
    }
}
