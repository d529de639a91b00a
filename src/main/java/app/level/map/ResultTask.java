/*
 * A Runnable that opens the level's ResultDialog, unless input is disabled, a selection is in
 * progress or a booster overlay exists. In the last case it only deactivates the booster when the
 * overlay is visible.
 */
package app.level.map;

import app.game.GameController;
import app.game.board.ResultDialog;
import app.game.progress.LevelController;

public final class ResultTask implements Runnable {
    public final GameScreen session;
    public final GameController game;

    @Override
    public final void run() {
        GameController g = this.game;
        final GameScreen screen = this.session;
        if (!screen.inputEnabled) return;

        final LevelController levelController = screen.level;
        if (levelController.selectionInProgress) return;

        GameBoardPanel overlay = screen.boosterActor;
        // Whenever an overlay exists the task returns without a dialog, whether or not that
        // overlay is visible.
        if (overlay != null) {
            // An open booster overlay is closed instead of showing the result
            if (overlay.visible) {
                final GameBoardPanel panel = screen.boosterActor;
                LevelController levelController2 = screen.level;
                levelController2.setBoosterActivated(panel.board, false);
            }
            return;
        }

        // The bonus round flag is set and the event tracker stopped before the dialog is shown.
        levelController.bonusRoundActive = true;
        levelController.eventTracker.stop();

        ResultDialog dialog = new ResultDialog(g, screen.level.levelState.level);
        g.stage.show(dialog);
    }

    public ResultTask(GameScreen session, GameController game) {
        this.session = session;
        this.game = game;
    }
}
