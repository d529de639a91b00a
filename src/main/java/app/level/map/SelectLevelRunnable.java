package app.level.map;

/**
 * Runs one second after refresh finds a barrier in the unlocking state.
 */
public class SelectLevelRunnable implements Runnable {
    public final LevelMapGroup group;
    public final int barrierId;

    public SelectLevelRunnable(LevelMapGroup group, int barrierId) {
        this.group = group;
        this.barrierId = barrierId;
    }

    @Override
    public void run() {
        // Each refresh while the barrier is unlocking schedules one; only the first finds its map
        // still shown, and the reward it opens replaces the map.
        if (group.game.stage.currentScreen != group) {
            return;
        }
        group.game.eventBus.grantRandomBooster(barrierId);
    }
}
