/*
 * Finishes the unlock animation: marks the target button unlocked and current, then after one
 * second starts the level at index levelNumber - 1 in group.levels. The start goes through the
 * owner of the map's listener, which it casts to MapController.LevelSelectListener.
 */
package app.level.map;

import app.core.engine.Engine;
import app.ui.levels.LevelButton;
import app.core.game.proto.Level;
import app.game.progress.MapController;

public class UnlockRunnable implements Runnable {
    public final LevelMapGroup group;
    public final LevelButton button;
    public final int levelNumber;

    public UnlockRunnable(LevelMapGroup group, LevelButton button, int levelNumber) {
        this.group = group;
        this.button = button;
        this.levelNumber = levelNumber;
    }

    @Override
    public void run() {
        button.setUnlocked(true);
        button.setCurrent(true);
        button.n(Engine.sequence(Engine.delay(1.0F), Engine.run(new Runnable() {
            @Override
            public void run() {
                UnlockRunnable runnable = UnlockRunnable.this;
                Level level = runnable.group.levels.get(runnable.levelNumber - 1);
                ((MapController.LevelSelectListener) UnlockRunnable.this.group.listener).owner.startLevel(level, null);
            }
        })));
    }
}
