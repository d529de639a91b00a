// Stand-in for the engine's Image: shows a drawable, scaled and aligned within its bounds.
package i.e.a.p.a.k;

import i.e.a.n.k_2;
import i.e.a.p.a.b.Align;

public class e_2 extends Widget {
    public i.e.a.p.a.l.g_2 drawable;
    public i.e.a.q.c0 scaling;
    /** Alignment. */
    public int v;
    /** Where the drawable goes; z is its height. */
    public float imageX, imageY, imageWidth, z;

    public e_2(i.e.a.l.r.n_2 region) {
        this(new i.e.a.p.a.l.m_2(region));
    }

    public e_2(i.e.a.p.a.l.g_2 drawable) {
        this(drawable, i.e.a.q.c0.stretch, Align.center);
    }

    public e_2(i.e.a.p.a.l.g_2 drawable, i.e.a.q.c0 scaling, int align) {
        this.drawable = drawable;
        this.scaling = scaling;
        v = align;
        W(i(), c());
    }

    /** Sets the drawable. */
    public void f0(i.e.a.p.a.l.g_2 drawable) {
        if (this.drawable == drawable) return;
        this.drawable = drawable;
        e();
    }

    /** Sets the drawable (the same as f0). */
    public void d0(i.e.a.p.a.l.g_2 drawable) {
        f0(drawable);
    }

    /** Sets the drawable (the name the level map calls). */
    public void j0(i.e.a.p.a.l.g_2 drawable) {
        f0(drawable);
    }

    /** Sets the scaling. */
    public void g0(i.e.a.q.c0 scaling) {
        this.scaling = scaling;
        d0();
    }

    @Override
    public void j() {
        if (drawable == null) return;
        float sourceWidth = drawable.a(), sourceHeight = drawable.b();
        k_2 size = sourceWidth <= 0 || sourceHeight <= 0 ? new k_2(k, l) : scaling.apply(sourceWidth, sourceHeight, k, l);
        imageWidth = size.a_4;
        z = size.b;
        // Keeps fractions; the engine's truncates the right and centred offsets to whole units.
        imageX = (v & Align.left) != 0 ? 0 : (v & Align.right) != 0 ? k - imageWidth : (k - imageWidth) / 2;
        imageY = (v & Align.bottom) != 0 ? 0 : (v & Align.top) != 0 ? l - z : (l - z) / 2;
    }

    @Override
    public float i() {
        return drawable == null ? 0 : drawable.a();
    }

    @Override
    public float c() {
        return drawable == null ? 0 : drawable.b();
    }

    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
        e0();
        // Unlike the engine's Image, no colour, parent alpha, rotation or origin is applied.
        if (drawable != null) drawable.f(batch, i_3 + imageX, j + imageY, imageWidth * o, z * p);
    }
}
