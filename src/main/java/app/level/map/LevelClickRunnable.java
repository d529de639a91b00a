package app.level.map;

import app.core.game.proto.Level;
import app.game.progress.MapController;

/**
 * Runs when a level button on the map is tapped: asks the map's owner to start that level.
 */
public class LevelClickRunnable implements Runnable {
    public final LevelMapGroup group;
    public final Level level;

    public LevelClickRunnable(LevelMapGroup group, Level level) {
        this.group = group;
        this.level = level;
    }

    @Override
    public void run() {
        ((MapController.LevelSelectListener) group.listener).owner.startLevel(level, null);
    }
}
