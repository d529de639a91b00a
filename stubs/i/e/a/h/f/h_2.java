// Stand-in for the engine's ParticleEffectLoader (its parameter type).
package i.e.a.h.f;

public class h_2 {
    /** Parameters of a particle effect: a is the atlas (an asset name) holding its images. */
    public static class a {
        public String a;
    }
}
