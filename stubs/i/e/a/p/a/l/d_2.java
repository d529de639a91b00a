// Stand-in for the engine's ChangeListener: told when a widget (a button) changes.
package i.e.a.p.a.l;

public abstract class d_2 implements i.e.a.p.a.d_2 {
    @Override
    public boolean a(i.e.a.p.a.c event) {
        if (event instanceof a) b((a) event, event.target);
        return false;
    }

    /** Changed. */
    public abstract void b(a event, i.e.a.p.a.b actor);

    /** The change event. */
    public static class a extends i.e.a.p.a.c {
    }
}
