// Stand-in for the engine's VisibleAction: shows or hides the actor.
package i.e.a.p.a.j;

public class t extends i.e.a.p.a.a {
    /** Visible. */
    public boolean d;

    @Override
    public boolean a(float delta) {
        a_4.Y(d);
        return true;
    }
}
