// Stand-in for the engine's Batch: what actors and drawables draw with.
package i.e.a.l.r;

public interface a {
    /** Begin. */
    void j();

    /** End. */
    void t();

    /** Draws a region at x, y with the given size. */
    void r(n_2 region, float x, float y, float width, float height);

    /** Draws a region with origin, scale and rotation. */
    void s(n_2 region, float x, float y, float originX, float originY, float width, float height,
           float scaleX, float scaleY, float rotation);

    /** Sets the tint. */
    void w(float r, float g, float b, float a);

    void x(i.e.a.l.a color);
}
