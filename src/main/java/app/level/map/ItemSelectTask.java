/*
 * A Runnable that activates the chosen booster on the screen's level controller, then sets the
 * screen's booster overlay to not visible, in that order.
 */
package app.level.map;

import app.game.progress.Campaign;

public final class ItemSelectTask implements Runnable {
    public final GameScreen screen;
    public final Campaign.Booster item;

    @Override
    public final void run() {
        screen.level.setBoosterActivated(item, true);
        screen.boosterActor.visible = false;
    }

    public ItemSelectTask(GameScreen screen, Campaign.Booster item) {
        this.screen = screen;
        this.item = item;
    }
}
