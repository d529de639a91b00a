// Stand-in for the engine's TextureRegionDrawable: draws a texture region.
package i.e.a.p.a.l;

/**
 * Region is fixed; the engine's drawable has setRegion.
 */
public class m_2 implements g_2 {
    public final i.e.a.l.r.n_2 region;

    public m_2(i.e.a.l.r.n_2 region) {
        this.region = region;
    }

    @Override
    public float a() {
        return region.f;
    }

    @Override
    public float b() {
        return region.g;
    }

    @Override
    public void f(i.e.a.l.r.a batch, float x, float y, float width, float height) {
        batch.r(region, x, y, width, height);
    }
}
