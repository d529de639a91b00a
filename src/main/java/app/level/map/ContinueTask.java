/*
 * A Runnable that asks the game's event bus to go back, for places that expect a Runnable
 * callback.
 */
package app.level.map;

import app.game.GameController;

public class ContinueTask implements Runnable {
    public final GameController screen;

    public ContinueTask(GameController screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        this.screen.eventBus.goBack();
    }
}
