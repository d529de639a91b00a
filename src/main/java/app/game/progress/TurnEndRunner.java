/*
 * Refreshes the score display, then, when the level state has a bonus round, passes the callback
 * to startBonusRound. Otherwise it runs the callback directly.
 */
package app.game.progress;

import app.level.map.GameScreen;

public class TurnEndRunner implements Runnable {
    public final LevelController controller;
    public final Runnable callback;

    public TurnEndRunner(LevelController controller, Runnable callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public void run() {
        ((GameScreen) controller.levelView).handleScoreChange(null, false);
        if (controller.levelState.hasBonusRound()) {
            LevelController.startBonusRound(controller, callback);
        } else {
            callback.run();
        }
    }

}
