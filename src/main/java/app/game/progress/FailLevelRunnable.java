package app.game.progress;

import app.game.proto.LevelReport;

/**
 * Leaves the level, passing true and the FAIL outcome to the listener.
 */
public class FailLevelRunnable implements Runnable {

    public final LevelController l;

    public FailLevelRunnable(LevelController l) {
        this.l = l;
    }

    @Override
    public void run() {
        ((GameController) l.levelEventListener).finishAttempt(true, LevelReport.Result.FAIL);
    }
}
