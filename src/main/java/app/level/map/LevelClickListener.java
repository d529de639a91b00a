/*
 * Click listener that holds a level and the map group it belongs to. When b runs, it starts that
 * level through the owner of the group's listener.
 */
package app.level.map;

import app.core.game.proto.Level;
import app.game.progress.MapController;

/**
 * Click listener that starts its stored level through the map listener.
 */
public class LevelClickListener extends i.e.a.p.a.l.d_2 {
    public final LevelMapGroup parent;
    public final Level level;

    public LevelClickListener(LevelMapGroup levelMapGroup, Level level) {
        this.parent = levelMapGroup;
        this.level = level;
    }

    /**
     * parent.mapListener must be a LevelSelectListener, or the cast throws. The second argument to
     * startLevel is always null.
     */
    @Override
    public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
        ((MapController.LevelSelectListener) this.parent.listener).owner.startLevel(this.level, null);
    }
}
