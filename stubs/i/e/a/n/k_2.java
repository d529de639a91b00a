// Stand-in for the engine's Vector2.
package i.e.a.n;

public class k_2 {
    /** The origin; copy it, do not change it. */
    public static final k_2 c = new k_2(0, 0);

    /** x and y. */
    public float a_4, b;

    public k_2(float x, float y) {
        a_4 = x;
        b = y;
    }

    public k_2(k_2 v) {
        this(v.a_4, v.b);
    }
}
