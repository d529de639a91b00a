// Stand-in for the engine's Color: r, g, b, a floats in 0..1.
package i.e.a.l;

public class a {
    public static final a e = new a(1, 1, 1, 1); // white
    public static final a f = new a(0.25f, 0.25f, 0.25f, 1); // dark gray
    public static final a h = new a(0.5f, 0.5f, 0.5f, 1); // gray
    public static final a i_3 = new a(0, 0, 0, 1); // black
    public static final a k = new a(0, 0, 0, 0); // clear

    public float a_4, b, c, d;

    public a() {
    }

    public a(float r, float g, float b, float a) {
        // Values are kept as given, while the engine's Color clamps each to 0..1.
        this.a_4 = r;
        this.b = g;
        this.c = b;
        this.d = a;
    }

    /** From 0xRRGGBBAA. */
    public a(int rgba8888) {
        this(((rgba8888 >>> 24) & 0xff) / 255f, ((rgba8888 >>> 16) & 0xff) / 255f,
                ((rgba8888 >>> 8) & 0xff) / 255f, (rgba8888 & 0xff) / 255f);
    }

    public a(a color) {
        e(color);
    }

    /** Sets this color to the given one. */
    public a e(a color) {
        a_4 = color.a_4;
        b = color.b;
        c = color.c;
        d = color.d;
        return this;
    }
}
