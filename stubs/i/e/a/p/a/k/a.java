// Stand-in for the engine's Button: a table with a background from its style that toggles checked on
// a click (unless disabled) and tells its change listeners.
package i.e.a.p.a.k;

public class a extends t {
    public c style;
    /** Checked, disabled, and whether P0 called from code tells the change listeners by default. */
    public boolean q0, r0, u0 = true;
    public final i.e.a.p.a.l.e_2 clickListener = new i.e.a.p.a.l.e_2() {
        @Override
        public void j(i.e.a.p.a.f_2 event, float x, float y) {
            if (!r0) P0(!q0, true);
        }
    };

    public a() {
        f = i.e.a.p.a.i_2.enabled;
        o(clickListener);
    }

    public a(c style) {
        this();
        Q0(style);
        W(i(), c());
    }

    public a(i.e.a.p.a.b actor, c style) {
        this();
        w0(actor);
        Q0(style);
        W(i(), c());
    }

    /** Sets the style. */
    public void Q0(c style) {
        this.style = style;
        updateBackground();
    }

    /** Sets checked; with fireEvent the change listeners are told. */
    public void P0(boolean checked, boolean fireEvent) {
        if (q0 == checked) return;
        q0 = checked;
        // Unlike the engine's, no button group can refuse this and a cancelled change event can't
        // undo it.
        if (fireEvent) fire(new i.e.a.p.a.l.d_2.a());
    }

    /** The background for the current state: disabled, pressed or up. */
    public void updateBackground() {
        if (style == null) return;
        // Disabled, down or up only; the engine's also picks checked, over and focused
        // backgrounds.
        i.e.a.p.a.l.g_2 background = r0 && style.h != null ? style.h
                : clickListener.pressed && clickListener.over && style.b != null ? style.b : style.a;
        if (background != this.background) L0(background);
    }

    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
        updateBackground();
        super.D(batch, parentAlpha);
    }

    /** The button style. */
    public static class c {
        /** Up, down and disabled backgrounds. */
        public i.e.a.p.a.l.g_2 a, b, h;
    }
}
