/*
 * Runnable that calls exit on the platform reached through the stored GameController's stage. The
 * controller must have its stage and platform set by the time it runs.
 */
package app.level.map;

import app.game.GameController;

/**
 * Bound to the back key by BaseMenuScreen, so pressing back on a menu leaves the game.
 */
public final class ExitTask implements Runnable {
    public final GameController game;

    @Override
    public final void run() {
        game.stage.platform.exit();
    }

    public ExitTask(GameController game) {
        this.game = game;
    }
}
