// Stand-in for the engine's Value: a size that a cell reads from its actor or holds fixed.
package i.e.a.p.a.k;

public abstract class z {
    public abstract float get(i.e.a.p.a.b context);

    /** A fixed value. */
    public static class g_2 extends z {
        public final float value;

        public g_2(float value) {
            this.value = value;
        }

        /** The fixed value. */
        public static g_2 b(float value) {
            return new g_2(value);
        }

        @Override
        public float get(i.e.a.p.a.b context) {
            return value;
        }
    }
}
