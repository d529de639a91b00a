/*
 * A runnable that ends the current attempt as a failure by calling finishAttempt on the
 * controller's event listener, which must be a GameController.
 */
package app.game.progress;

import app.game.proto.LevelReport;

public class FailLevelRunnable implements Runnable {

    public final LevelController controller;

    public FailLevelRunnable(LevelController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ((GameController) controller.levelEventListener).finishAttempt(true, LevelReport.Result.FAIL);
    }
}
