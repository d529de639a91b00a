// Stand-in for the engine's Skin: named resources (colours, regions, drawables) by type.
package i.e.a.p.a.k;

import java.util.HashMap;
import java.util.Map;

public class p_2 {
    public final Map<Class<?>, Map<String, Object>> resources = new HashMap<>();

    /** Adds a resource under its own class. */
    public void j(String name, Object resource) {
        p(name, resource, resource.getClass());
    }

    /** Adds a resource under the given type. */
    public void p(String name, Object resource, Class<?> type) {
        resources.computeIfAbsent(type, t -> new HashMap<>()).put(name, resource);
    }

    private Object find(String name, Class<?> type) {
        Map<String, Object> named = resources.get(type);
        if (named != null && named.containsKey(name)) return named.get(name);
        // Searches subtypes too; the engine's get looks only under the exact type.
        for (Map.Entry<Class<?>, Map<String, Object>> entry : resources.entrySet()) {
            if (type.isAssignableFrom(entry.getKey()) && entry.getValue().containsKey(name)) return entry.getValue().get(name);
        }
        return null;
    }

    /** Gets a resource; throws when none of the type has the name. */
    public <T> T q(String name, Class<T> type) {
        Object resource = find(name, type);
        if (resource == null) throw new i.e.a.q.i_2("No " + type.getName() + " registered with name: " + name);
        return type.cast(resource);
    }

    /** A drawable by name, made from the region of that name if there is no drawable. */
    public i.e.a.p.a.l.g_2 r(String name) {
        Object drawable = find(name, i.e.a.p.a.l.g_2.class);
        if (drawable != null) return (i.e.a.p.a.l.g_2) drawable;
        // Always a region drawable here; the engine's may build a nine-patch or sprite drawable
        // instead.
        i.e.a.p.a.l.g_2 made = new i.e.a.p.a.l.m_2(u(name));
        p(name, made, i.e.a.p.a.l.g_2.class);
        return made;
    }

    /** A region by name. */
    public i.e.a.l.r.n_2 u(String name) {
        return q(name, i.e.a.l.r.n_2.class);
    }

    /** A copy of the drawable tinted with the colour. */
    public i.e.a.p.a.l.g_2 x(i.e.a.p.a.l.g_2 drawable, i.e.a.l.a tint) {
        i.e.a.l.r.k_2 sprite;
        if (drawable instanceof i.e.a.p.a.l.m_2) sprite = new i.e.a.l.r.k_2(((i.e.a.p.a.l.m_2) drawable).region);
        else if (drawable instanceof i.e.a.p.a.l.l_2) sprite = new i.e.a.l.r.k_2(((i.e.a.p.a.l.l_2) drawable).sprite);
        else throw new i.e.a.q.i_2("Unable to copy drawable: " + drawable);
        sprite.r(tint);
        return new i.e.a.p.a.l.l_2(sprite);
    }
}
