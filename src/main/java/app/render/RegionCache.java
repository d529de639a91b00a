/*
 * Holds the d_2 atlas together with a map of g_2 pools keyed by effect name, which ParticleSystem
 * fills the first time each name is emitted.
 */
package app.render;

import i.e.a.h.d_2;
import i.e.a.l.r.g_2;

import java.util.HashMap;
import java.util.Map;

public class RegionCache {

    final d_2 atlas;
    final Map<String, g_2> regions = new HashMap<>();

    public RegionCache(d_2 atlas) {
        this.atlas = atlas;
    }

}
