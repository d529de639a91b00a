// Stand-in for the engine's TextButton: a button holding a label.
package i.e.a.p.a.k;

public class u extends a {
    public final h_2 label;

    public u(String text, a style) {
        super(style);
        label = new h_2(text, new h_2.a(style.o, style.p));
        label.g0(i.e.a.p.a.b.Align.center, i.e.a.p.a.b.Align.center);
        w0(label).d().e();
        W(i(), c());
    }

    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
        a style = (a) this.style;
        // Only the disabled colour is chosen here; libGDX TextButton also uses the down, over and
        // checked font colours.
        label.style.c = r0 && style.q != null ? style.q : style.p;
        super.D(batch, parentAlpha);
    }

    /** The text button style: font, font colour and disabled font colour. */
    public static class a extends i.e.a.p.a.k.a.c {
        public i.e.a.l.r.b o;
        public i.e.a.l.a p, q;
    }
}
