// Stand-in for the engine's SpriteDrawable: draws a sprite with its colour.
package i.e.a.p.a.l;

public class l_2 implements g_2 {
    public final i.e.a.l.r.k_2 sprite;

    public l_2(i.e.a.l.r.k_2 sprite) {
        this.sprite = sprite;
    }

    @Override
    public float a() {
        return sprite.width;
    }

    @Override
    public float b() {
        return sprite.height;
    }

    @Override
    public void f(i.e.a.l.r.a batch, float x, float y, float width, float height) {
        // This leaves the batch tinted with the sprite's colour; libGDX SpriteDrawable leaves the
        // batch colour as it was and multiplies it into the sprite instead.
        batch.x(sprite.color);
        batch.r(sprite, x, y, width, height);
    }
}
