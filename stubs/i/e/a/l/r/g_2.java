// Stand-in for the engine's ParticleEffectPool: hands out copies of one effect and takes them back.
package i.e.a.l.r;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    private final f_2 effect;
    private final int max;
    private final List<a> free = new ArrayList<>();

    public g_2(f_2 effect, int initialCapacity, int max) {
        this.effect = effect;
        this.max = max;
    }

    /** Obtain: a freed effect, or a new copy. */
    public a d() {
        // A reused effect comes back as it was freed, while the engine's pool resets each effect
        // it hands out.
        return free.isEmpty() ? new a(this, effect) : free.remove(free.size() - 1);
    }

    /** An effect of a pool. */
    public static class a extends f_2 {
        private final g_2 pool;

        a(g_2 pool, f_2 effect) {
            super(effect);
            this.pool = pool;
        }

        /** Hands the effect back to its pool, which keeps up to its max. */
        public void free() {
            if (pool.free.size() < pool.max) pool.free.add(this);
        }
    }
}
