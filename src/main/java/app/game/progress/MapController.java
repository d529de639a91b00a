/*
 * Holds the two listeners the level map uses, grouped in one holder. Both keep the GameController
 * that owns the map, and BarrierUnlock also keeps the number of the barrier it was made for.
 */
package app.game.progress;

import app.level.map.BarrierDialog;
import app.level.map.LevelMapGroup;

/**
 * The level map's listeners. Both act through the controller that owns the map: the map starts a
 * tapped level with it, and the barrier dialog goes back to the map through it.
 */
public final class MapController {

    /** The map's listener: a tapped or newly unlocked level starts through owner. */
    public static class LevelSelectListener implements LevelMapGroup.MapListener {
        public final GameController owner;

        public LevelSelectListener(GameController owner) {
            this.owner = owner;
        }
    }

    /** The barrier dialog's listener for the barrier that has just opened. */
    public static class BarrierUnlock implements BarrierDialog.BarrierListener {
        public final GameController owner;
        /**
         * The barrier this listener was created for.
         */
        public final int barrier;

        public BarrierUnlock(GameController owner, int barrier) {
            this.owner = owner;
            this.barrier = barrier;
        }
    }
}
