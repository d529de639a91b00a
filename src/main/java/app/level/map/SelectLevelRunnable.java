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
        group.game.eventBus.grantRandomBooster(barrierId);
    }
}
