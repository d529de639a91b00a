/*
 * An actor that runs pooled particle effects itself. emit takes a g_2.a from a per-name g_2 pool
 * kept in the RegionCache, places its emitters and tracks the effect. m advances each emitter's
 * millisecond timers and emission counts, updates its active slots, and removes effects once none
 * of their emitters is running. D draws the active slots with a blend pair chosen per emitter.
 * While any effect remains, m calls c on Engine.graphics.
 */
package app.render;

import app.core.engine.Engine;
import i.e.a.l.r.f_2;
import i.e.a.l.r.g_2;
import i.e.a.l.r.h_2;
import i.e.a.l.r.l_2;
import i.e.a.p.a.b;
import i.e.a.q.a;

public class ParticleSystem extends b {
    /**
     * Effects now running. emit appends to this list; m removes an effect once all its emitters
     * report done.
     */
    private final a<g_2.a> effects = new a<>();
    private RegionCache cache;

    public ParticleSystem(RegionCache cache) {
        this.cache = cache;
    }

    public g_2.a emit(float x, float y, String name) {
        // Pools are made on first use of a name: the atlas lookup r(name) feeds a new g_2 built
        // with 1 and 20, and later emits reuse it.
        g_2 pool = cache.regions.get(name);
        if (pool == null) {
            f_2 region = cache.atlas.r(name);
            pool = new g_2(region, 1, 20);
            cache.regions.put(name, pool);
        }
        // Every emitter in the effect is placed at (x, y) through l before q is called on the
        // effect.
        g_2.a effect = pool.d();
        a<h_2> emitters = effect.a;
        for (int i = 0, n = emitters.b; i < n; i++) {
            h_2 emitter = emitters.get(i);
            emitter.l(x, y);
        }
        effect.q();
        effects.a(effect);
        return effect;
    }

    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {

        for (g_2.a effect : effects) {
            a<h_2> emitters = effect.a;
            for (int i = 0, n = emitters.b; i < n; i++) {
                h_2 emitter = emitters.get(i);

                // Pick the blend function for this emitter
                if (emitter.e0) {
                    ((l_2) batch).v(1, 771);
                } else if (emitter.d0) {
                    ((l_2) batch).v(770, 1);
                } else {
                    ((l_2) batch).v(770, 771);
                }

                h_2.c[] regions = emitter.z;
                boolean[] active = emitter.H;
                // Only slots flagged in H are drawn, and z is indexed by H's length, so z must be
                // at least as long as H.
                for (int ii = 0, nn = active.length; ii < nn; ii++)
                    if (active[ii]) regions[ii].h(batch);

                // The (770, 771) pair is restored after an emitter only when f0 is set and d0 or
                // e0 chose another pair; otherwise the next emitter sets its own pair.
                if (!emitter.f0 || !emitter.d0 && !emitter.e0) continue;
                ((l_2) batch).v(770, 771);
            }
        }
    }

    @Override
    public void m(float delta) {

        super.m(delta);

        // A copy is walked, so an effect removed below does not make the next one skip its update.
        for (g_2.a effect : new a<g_2.a>(effects)) {
            a<h_2> emitters = effect.a;
            for (int emitterI = 0, n = emitters.b; emitterI < n; emitterI++) {
                h_2 emitter = emitters.get(emitterI);

                // Time is counted in whole milliseconds. w collects the fractions, and an emitter
                // is skipped entirely until w reaches 1. Example: delta 0.0165 adds 16.5, so 16 ms
                // are used and 0.5 carries over.
                float deltaMillis = delta * 1000;
                if ((emitter.w += deltaMillis) < 1) continue;
                int deltaMillisInt = (int) emitter.w;
                emitter.w -= deltaMillisInt;

                // Y counts up to X first, and the emission branch below is skipped until it gets
                // there.
                if (emitter.Y < emitter.X) {
                    emitter.Y += deltaMillisInt;
                } else {
                    if (emitter.I) {
                        emitter.I = false;
                        int freeIndex = emitter.G;
                        if (freeIndex != emitter.B) {
                            boolean[] active = emitter.H;
                            int startIndex = 0, endIndex = active.length;
                            for (int ii = startIndex; ii < endIndex; ii++) {
                                if (!active[ii]) {
                                    emitter.a(ii);
                                    active[ii] = true;
                                    emitter.G = ++freeIndex;
                                    break;
                                }
                            }
                        }
                    }

                    boolean done;
                    // W counts up to V. After that, a0 makes k restart the emitter; without a0,
                    // emission stops.
                    if (emitter.W < emitter.V) {
                        done = false;
                        emitter.W += deltaMillisInt;
                    } else if (emitter.a0) {
                        emitter.k();
                        done = false;
                    } else {
                        done = true;
                    }

                    if (!done) {
                        emitter.M += deltaMillisInt;
                        // emissionTime is a per-second rate: e.f of W/V, scaled by L and offset by
                        // K. Example: a rate of 50 gives a 20 ms delay, so an M of 45 yields 2
                        // emissions and leaves 5.
                        float emissionTime = emitter.e.f(emitter.W / emitter.V) * emitter.L + emitter.K;
                        if (emissionTime > 0) {
                            float emissionDelay = 1000f / emissionTime;
                            if (emitter.M >= emissionDelay) {
                                int emitCount = (int) (emitter.M / emissionDelay);
                                // The count is capped at B minus G.
                                emitCount = Math.min(emitCount, emitter.B - emitter.G);
                                emitter.M -= emitCount * emissionDelay;
                                emitter.M %= emissionDelay;
                                emitter.b(emitCount);
                            }
                        }
                        // If G is still below A, b is called with the shortfall A minus G.
                        if (emitter.G < emitter.A)
                            emitter.b(emitter.A - emitter.G);
                    }
                }

                boolean[] active = emitter.H;
                int activeCount = emitter.G;
                h_2.c[] modifiers = emitter.z;
                // Each flagged slot goes to n with both the float and the millisecond delta. A
                // false return unflags it and lowers the count that is written back to G.
                for (int ii = 0, nn = active.length; ii < nn; ii++) {
                    if (active[ii]) {
                        if (!emitter.n(modifiers[ii], delta, deltaMillisInt)) {
                            active[ii] = false;
                            activeCount--;
                        }
                    }
                }
                emitter.G = activeCount;
            }
            boolean allComplete = true;
            a<h_2> emitters2 = effect.a;
            for (int i = 0, n = emitters2.b; i < n; i++) {
                h_2 emitter = emitters2.get(i);
                // An emitter still runs if a0 is set, if Y is below X, if W is below V, or if G is
                // non-zero. An effect ends only when none of its emitters runs.
                boolean running = emitter.a0 || emitter.Y < emitter.X || !(emitter.W >= emitter.V) || emitter.G != 0;
                if (!running)
                    continue;
                allComplete = false;
            }

            // Return finished effects to their pool
            if (allComplete) {
                effects.q(effect, true);
                effect.free();
            }
        }
        // Keep rendering while effects are alive
        if (effects.b > 0)
            ((i.e.a.j.a.l_2) Engine.graphics).c();
    }

}
