/*
 * Static helpers for building the level map. createPart turns one split decoration line into a
 * stretched image actor, and Layout carries the positions and parts gathered while reading.
 */
package app.level.map;

import app.scene.BaseStage;

import java.util.List;
import java.util.Random;

/**
 * Builds the level map's parts from map.txt lines and holds what was read.
 */
public final class MapLoader {
    public static final Random random = new Random();

    /**
     * A decoration line "x,y,width,height,region": the named region, centred on (x, y) in unscaled
     * map units; LevelMapGroup scales and places it.
     */
    public static i.e.a.p.a.b createPart(BaseStage context, String[] fields, i.e.a.n.k_2 position, String type) {
        // Only fields[2] and fields[3], the width and height in the line's layout, are read here.
        // Position arrives already parsed, and the image is looked up by type. A line with fewer
        // than four fields throws, as does non-numeric text (NumberFormatException).
        i.e.a.p.a.b part = new i.e.a.p.a.k.e_2(context.getActor(type), i.e.a.q.c0.stretch, 1);
        part.W(Float.parseFloat(fields[2]), Float.parseFloat(fields[3]));
        part.i_3 = position.a_4;
        part.j = position.b;
        return part;
    }

    /**
     * Level and barrier positions in file order, and the decoration parts.
     */
    public static final class Layout {
        public final List<i.e.a.n.k_2> levelPositions;
        public final List<i.e.a.n.k_2> barrierPositions;
        public final List<i.e.a.p.a.b> parts;

        /**
         * The lists are stored as given, not copied, so later changes by the caller show through
         * here.
         */
        public Layout(List<i.e.a.n.k_2> levelPositions, List<i.e.a.n.k_2> barrierPositions, List<i.e.a.p.a.b> parts) {
            this.levelPositions = levelPositions;
            this.barrierPositions = barrierPositions;
            this.parts = parts;
        }
    }
}
