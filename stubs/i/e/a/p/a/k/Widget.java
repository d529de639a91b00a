// Stand-in for the engine's Widget: an actor that lays itself out and has a preferred size.
package i.e.a.p.a.k;

public class Widget extends i.e.a.p.a.b implements i.e.a.p.a.l.Layout {
    /** Needs layout. */
    public boolean s = true;

    /** Invalidate: lay out again before the next use. */
    public void d0() {
        s = true;
    }

    /** Invalidates this and the widget groups above it. */
    public void e() {
        d0();
        if (b_3 instanceof b0) ((b0) b_3).e();
    }

    /** Validate: lays out if needed. */
    public void e0() {
        // Unlike the engine's, there is no fill-parent sizing, and layout runs once even if it
        // invalidates again.
        if (!s) return;
        s = false;
        j();
    }

    /** Layout. */
    public void j() {
    }

    @Override
    public float i() {
        return 0;
    }

    @Override
    public float c() {
        return 0;
    }

    @Override
    public void b0() {
        d0();
    }

    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
        e0();
    }
}
