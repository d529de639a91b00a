// Stand-in for the engine's Sprite: a region with a colour, a position and a size.
package i.e.a.l.r;

public class k_2 extends n_2 {
    public final i.e.a.l.a color = new i.e.a.l.a(1, 1, 1, 1);
    public float x, y, width, height;

    public k_2(n_2 region) {
        super(region.a, region.regionX, region.regionY, region.f, region.g);
        width = region.f;
        height = region.g;
    }

    /** Sets the colour. */
    public void r(i.e.a.l.a color) {
        this.color.e(color);
    }

    /** Draws the sprite. */
    public void h(a batch) {
        // The engine's Sprite colours its own vertices and leaves the batch's tint alone; here
        // drawing sets the batch's tint to this colour and leaves it that way.
        batch.x(color);
        batch.r(this, x, y, width, height);
    }
}
