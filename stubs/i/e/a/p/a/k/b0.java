// Stand-in for the engine's WidgetGroup: a group that lays out its children and has a preferred size.
package i.e.a.p.a.k;

public class b0 extends i.e.a.p.a.e_2 implements i.e.a.p.a.l.Layout {
    /** Needs layout; fill parent (validate takes the parent's size first). */
    public boolean z_2 = true, A;

    /** Invalidate. */
    public void t0() {
        z_2 = true;
    }

    /** Invalidates this and the widget groups above it. */
    public void e() {
        t0();
        if (b_3 instanceof b0) ((b0) b_3).e();
    }

    /** Pack: takes the preferred size and lays out. */
    public void u0() {
        W(i(), c());
        v0();
    }

    /** Validate: fills the parent if asked, then lays out if needed. */
    public void v0() {
        // Uses the parent's size even for the stage root, where the engine's takes the stage's
        // size.
        if (A && b_3 != null) W(b_3.k, b_3.l);
        if (!z_2) return;
        z_2 = false;
        // Runs layout once; the engine's retries when layout invalidates itself again.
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
        t0();
    }

    @Override
    public void childrenChanged() {
        e();
    }

    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
        v0();
        super.D(batch, parentAlpha);
    }

    /** Preferred width of any actor: a layout's, else its width. */
    public static float prefWidth(i.e.a.p.a.b actor) {
        return actor instanceof i.e.a.p.a.l.Layout ? ((i.e.a.p.a.l.Layout) actor).i() : actor.k;
    }

    public static float prefHeight(i.e.a.p.a.b actor) {
        return actor instanceof i.e.a.p.a.l.Layout ? ((i.e.a.p.a.l.Layout) actor).c() : actor.l;
    }

    /** Lays out a child now if it is a widget or widget group. */
    public static void validate(i.e.a.p.a.b actor) {
        if (actor instanceof Widget) ((Widget) actor).e0();
        else if (actor instanceof b0) ((b0) actor).v0();
    }
}
