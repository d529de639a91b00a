/*
 * Group for the level map, sized 768 by 3100 units times scale (exactly 768 × 3100 with scale 1).
 * It holds a stretched map-bg image.
 */
package app.level.map;

import app.scene.BaseStage;

/**
 * The level map's content: map.txt units (768 wide, about 3100 tall, measured from the top) times
 * scale, over the map background.
 */
public class MapView extends i.e.a.p.a.e_2 {
    public final float mapWidth = 768.0F;
    public final float scale = 1.0F;

    public MapView(BaseStage context) {
        W(mapWidth * scale, 3100.0F * scale);
        i.e.a.p.a.k.e_2 background = new i.e.a.p.a.k.e_2(context.getActor("map-bg"), i.e.a.q.c0.stretch, 1);
        // k and l are read after the W call above, so the background takes whatever that call set.
        background.W(k, l);
        d0(background);
    }
}
