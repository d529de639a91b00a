// Stand-in for the engine's ParticleEmitter: the state that app.render.ParticleSystem steps.
package i.e.a.l.r;

import java.util.Random;

/** Timers are in ms; particles only move and fade, since nothing is drawn. */
public class h_2 {
    /** A tint: c holds r, g, b. */
    public static class a {
        public float[] c = {1, 1, 1};
    }

    /** A value scaled over the emitter's duration: f gives the scale at a fraction of it. */
    public static class b {
        public float[] timeline = {0}, scaling = {1};

        public float f(float percent) {
            int i = 1;
            while (i < timeline.length && timeline[i] <= percent) i++;
            if (i == timeline.length) return scaling[i - 1];
            float t = (percent - timeline[i - 1]) / (timeline[i] - timeline[i - 1]);
            return scaling[i - 1] + (scaling[i] - scaling[i - 1]) * t;
        }
    }

    /** A particle: a sprite with a life in ms and a velocity in px/s. */
    public static class c extends k_2 {
        public int life, currentLife;
        public float velocityX, velocityY;

        public c(n_2 region) {
            super(region);
        }
    }

    private static final Random random = new Random();
    public final String name;
    public k_2 sprite;
    /** Tint of new particles. */
    public final a n = new a();
    /** Emission scale over the duration. */
    public final b e = new b();
    /** Particles and which of them are active. */
    public c[] z;
    public boolean[] H;
    /** Min and max particle count, active count, particle life (ms). */
    public int A, B = 20, G, life = 500;
    /** First update, continuous, additive, premultiplied alpha, cleans up the blend function. */
    public boolean I, a0, d0, e0, f0 = true;
    /** Accumulated ms, delay and its timer, duration and its timer, emission per s and its range. */
    public float w, X, Y, V = 500, W, K = 50, L;
    /** Time since the last emission (ms). */
    public int M;
    public float x, y;

    public h_2(String name) {
        this.name = name;
    }

    public h_2(h_2 emitter) {
        this(emitter.name);
        sprite = emitter.sprite;
        n.c = emitter.n.c.clone();
        A = emitter.A;
        B = emitter.B;
        life = emitter.life;
        a0 = emitter.a0;
        d0 = emitter.d0;
        e0 = emitter.e0;
        f0 = emitter.f0;
        X = emitter.X;
        V = emitter.V;
        K = emitter.K;
        L = emitter.L;
    }

    /** Takes a setting of the .p file: delay, duration, count, emission, life, tint and options. */
    void set(String section, String key, String value) {
        switch (section + "/" + key) {
            // Delay, duration and emission read only their minimums here, while the engine draws
            // each from its min and max range.
            case "Delay/lowMin": X = Float.parseFloat(value); break;
            case "Duration/lowMin": V = Float.parseFloat(value); break;
            case "Count/min": A = Integer.parseInt(value); break;
            case "Count/max": B = Integer.parseInt(value); break;
            case "Emission/lowMin": K = Float.parseFloat(value); break;
            case "Emission/highMin": L = Float.parseFloat(value) - K; break;
            // The engine draws each particle's life from the low and high ranges, instead of
            // taking highMin alone.
            case "Life/highMin": life = (int) Float.parseFloat(value); break;
            // Only the first tint color is read, while the engine blends along the tint timeline.
            case "Tint/colors0": case "Tint/colors1": case "Tint/colors2": n.c[key.charAt(6) - '0'] = Float.parseFloat(value); break;
            case "Options/continuous": a0 = Boolean.parseBoolean(value); break;
            case "Options/additive": d0 = Boolean.parseBoolean(value); break;
            case "Options/premultipliedAlpha": e0 = Boolean.parseBoolean(value); break;
            default:
        }
    }

    /** Clears the particles and timers. */
    public void start() {
        if (z == null) z = new c[B];
        H = new boolean[B];
        G = M = 0;
        w = Y = W = 0;
        I = true;
    }

    /** Activates the particle in the slot: full life, at the emitter, in a random direction. */
    public void a(int index) {
        if (z[index] == null) z[index] = new c(sprite);
        c p = z[index];
        p.life = p.currentLife = life;
        // Speed is 50 to 99 px/s in any direction here, while the engine takes it from the
        // Velocity and Angle values.
        double angle = random.nextDouble() * 2 * Math.PI, speed = 50 + random.nextInt(50);
        p.velocityX = (float) (Math.cos(angle) * speed);
        p.velocityY = (float) (Math.sin(angle) * speed);
        p.x = x - p.width / 2;
        p.y = y - p.height / 2;
        p.color.a_4 = n.c[0];
        p.color.b = n.c[1];
        p.color.c = n.c[2];
        p.color.d = 1;
    }

    /** Adds up to count particles, as far as free slots allow. */
    public void b(int count) {
        count = Math.min(count, B - G);
        for (int i = 0; i < H.length && count > 0; i++) {
            if (!H[i]) {
                a(i);
                H[i] = true;
                count--;
                G++;
            }
        }
    }

    /** Restarts the duration (continuous emitters). */
    public void k() {
        W = 0;
    }

    /** Sets the position. */
    public void l(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Moves and fades the particle; false once its life is over. */
    public boolean n(c particle, float delta, int deltaMillis) {
        particle.currentLife -= deltaMillis;
        if (particle.currentLife <= 0) return false;
        particle.x += particle.velocityX * delta;
        particle.y += particle.velocityY * delta;
        // Alpha falls linearly with the remaining life, while the engine follows the Transparency
        // timeline.
        particle.color.d = particle.currentLife / (float) particle.life;
        return true;
    }
}
