// Stand-in for the engine's Drawable: something that draws itself in a rectangle.
package i.e.a.p.a.l;

public interface g_2 {
    /** Minimum width. */
    float a();

    /** Minimum height. */
    float b();

    void f(i.e.a.l.r.a batch, float x, float y, float width, float height);
}
