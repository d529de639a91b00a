// Stand-in for the engine's AssetManager: queues assets, then loads them synchronously in update().
package i.e.a.h;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import i.e.a.l.l_2;
import i.e.a.l.r.f_2;
import i.e.a.l.r.m_2;
import i.e.a.q.i_2;

/** Loads textures (their size), atlases, sounds and particle effects from the APK's assets. */
public class d_2 {
    /** The type of every queued or loaded asset, by name. */
    public static class a extends LinkedHashMap<String, Class<?>> {
        /** The type of the asset. */
        public Class<?> c(String name) {
            return get(name);
        }

        /** The names (this map's keys). */
        public a e() {
            return this;
        }

        public i.e.a.q.a<String> c() {
            i.e.a.q.a<String> names = new i.e.a.q.a<>();
            for (String name : keySet()) names.a(name);
            return names;
        }
    }

    public final a b = new a();
    private final i.e.a.h.f.p.a resolver;
    private final Map<String, Object> queue = new LinkedHashMap<>();
    private final Map<String, Object> assets = new HashMap<>();

    public d_2(i.e.a.h.f.p.a resolver) {
        this.resolver = resolver;
    }

    /** Load: queues the asset with its parameters (or null); an asset already known is kept. */
    public synchronized void z(String name, Class<?> type, Object params) {
        // A name already known keeps its first type and parameters, even when another type is
        // asked for. The engine's AssetManager throws on such a type clash and otherwise counts
        // references.
        if (!b.containsKey(name)) {
            b.put(name, type);
            queue.put(name, params);
        }
    }

    /** Loads everything queued, in order; true when done. A missing or bad file fails naming it. */
    public synchronized boolean update() {
        while (!queue.isEmpty()) {
            String name = queue.keySet().iterator().next();
            Object params = queue.remove(name);
            try {
                assets.put(name, load(name, b.c(name), params));
            } catch (RuntimeException e) {
                throw new i_2("Couldn't load asset: " + name, e);
            }
        }
        return true;
    }

    private Object load(String name, Class<?> type, Object params) {
        if (type == l_2.class) {
            l_2 texture = new l_2(resolver.a(name));
            if (params != null) texture.p(((i.e.a.h.f.o_2.b) params).c, ((i.e.a.h.f.o_2.b) params).d);
            return texture;
        }
        if (type == m_2.class) return new m_2(resolver.a(name));
        // The atlas is not queued as a dependency, as the engine's loader does, so it must be
        // queued earlier or already be loaded. Null parameters fail here, where the engine would
        // look for the images beside the effect file.
        if (type == f_2.class) return new f_2(resolver.a(name), s(((i.e.a.h.f.h_2.a) params).a, m_2.class));
        if (type == i.e.a.i.b.class) return new i.e.a.j.a.s.a(resolver.a(name));
        throw new i_2("No loader for type: " + type.getSimpleName());
    }

    /** Get: the loaded asset of the type. */
    public synchronized <T> T s(String name, Class<T> type) {
        return type.cast(r(name));
    }

    /** Get: the loaded asset. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T r(String name) {
        Object asset = assets.get(name);
        if (asset == null) throw new i_2("Asset not loaded: " + name);
        return (T) asset;
    }
}
