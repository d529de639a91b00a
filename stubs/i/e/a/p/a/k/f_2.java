// Stand-in for the engine's ImageButton: a button holding an image that shows the checked state.
package i.e.a.p.a.k;

public class f_2 extends a {
    public final e_2 image = new e_2((i.e.a.p.a.l.g_2) null);

    public f_2(a style) {
        super(style);
        w0(image);
        updateImage();
        W(i(), c());
    }

    private void updateImage() {
        a style = (a) this.style;
        // Only checked or up; the engine's also picks disabled, down and over images.
        image.f0(q0 && style.p != null ? style.p : style.o);
    }

    @Override
    public void P0(boolean checked, boolean fireEvent) {
        super.P0(checked, fireEvent);
        updateImage();
    }

    /** The image button style: the image up and checked. */
    public static class a extends i.e.a.p.a.k.a.c {
        public i.e.a.p.a.l.g_2 o, p;

        public a(i.e.a.p.a.l.g_2 up) {
            this.a = up;
        }
    }
}
