// Stand-in for the engine's Interpolation: easing curves mapping progress 0..1 to 0..1.
package i.e.a.n;

public abstract class d_2 {
    /** Linear. */
    public static final d_2 a_4 = new d_2() {
        @Override
        public float a(float t) {
            return t;
        }
    };
    /** Smooth in and out, power 2. */
    public static final l_2 d = new l_2(2);
    /** Smoothstep fade. */
    public static final d_2 f = new d_2() {
        @Override
        public float a(float t) {
            return t * t * (3 - 2 * t);
        }
    };
    /** Decelerating, power 2. */
    public static final d_2 g = new m_2(2);
    /** Decelerating, power 3. */
    public static final d_2 h = new m_2(3);
    /** Overshoots the end a little, then settles. */
    public static final d_2 i_3 = new d_2() {
        @Override
        public float a(float t) {
            t -= 1;
            return t * t * (3 * t + 2) + 1;
        }
    };

    /** Applies the curve to progress t in 0..1. */
    public abstract float a(float t);

    /** Springs past the end and settles: value and power set the damping, bounces the waves, scale their size. */
    public static class h_2 extends d_2 {
        public final float value, power, scale;
        public final int bounces;

        public h_2(float value, float power, int bounces, float scale) {
            this.value = value;
            this.power = power;
            this.bounces = bounces;
            this.scale = scale;
        }

        @Override
        public float a(float t) {
            // This damped cosine-and-sine formula, held at 1 from t = 1 on, is not the engine's
            // elastic formula, so values between 0 and 1 differ.
            if (t >= 1) return 1;
            double wave = t * bounces * Math.PI;
            return (float) (1 - (1 - t) * Math.pow(value, -power * t) * (Math.cos(wave) + (scale - 1) * Math.sin(wave)));
        }
    }

    /** Power curve, accelerating then decelerating. */
    public static class l_2 extends d_2 {
        public final int power;

        public l_2(int power) {
            this.power = power;
        }

        @Override
        public float a(float t) {
            if (t <= 0.5f) return (float) Math.pow(t * 2, power) / 2;
            return 1 - (float) Math.pow((1 - t) * 2, power) / 2;
        }
    }

    /** Power curve, decelerating. */
    public static class m_2 extends l_2 {
        public m_2(int power) {
            super(power);
        }

        @Override
        public float a(float t) {
            return 1 - (float) Math.pow(1 - t, power);
        }
    }

    /** Power curve, accelerating. */
    public static class n_2 extends l_2 {
        public n_2(int power) {
            super(power);
        }

        @Override
        public float a(float t) {
            return (float) Math.pow(t, power);
        }
    }
}
