/*
 * The out-of-moves callback that, once a level view exists, stops the level tracker, disables
 * board input and shows a level-failed objective dialog whose action fails the attempt through
 * FailLevelRunnable. If the view is missing, ensureLevelView reports a crash and nothing else
 * happens.
 */
package app.game.progress;

import com.zalnonex.shapeconnect.R;

import app.game.GameController;
import app.game.board.DialogLayout;
import app.game.board.UiFactory;
import app.level.map.GameScreen;
import app.game.board.OutOfMovesDialog;
import app.ui.levels.ObjectiveDialog;
import app.ui.levels.GameScene;

public class LevelFailedCallback implements OutOfMovesDialog.Callback {

    public final LevelController controller;

    public LevelFailedCallback(LevelController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinished() {
        if (controller.ensureLevelView("levelFailed"))
            return;
        
        controller.eventTracker.levelEnded();
        FailLevelRunnable fail = new FailLevelRunnable(controller);
        GameScreen screen = (GameScreen) controller.levelView;
        // Input is switched off before the dialog appears.
        screen.boardActionAdapter.enabled = false;
        GameController game = screen.game;
        UiFactory ui = game.ui;
        String title = game.getString(R.string.level_failed);
        int padding = DialogLayout.padding;
        GameScene skinnedUi = (GameScene) ui;
        screen.d0(new ObjectiveDialog(skinnedUi.skin, title, null, fail));
    }
}
