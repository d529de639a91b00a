// Stand-in for the engine's MathUtils.
package i.e.a.n;

public final class e_2 {
    private e_2() {
    }

    /** Clamps value to min..max. */
    public static float a(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /** Sine of radians. */
    public static float f(float radians) {
        // Exact here; the engine's MathUtils.sin reads a lookup table, so its values differ a
        // little.
        return (float) Math.sin(radians);
    }
}
