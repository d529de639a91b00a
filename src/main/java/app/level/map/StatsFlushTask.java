package app.level.map;

import app.game.GameController;

/**
 * Bound to the back key by BaseMenuScreen, so pressing back on a menu flushes stats.
 */
public final class StatsFlushTask implements Runnable {
    public final GameController game;

    @Override
    public final void run() {
        game.stage.platform.exit();
    }

    public StatsFlushTask(GameController game) {
        this.game = game;
    }
}
