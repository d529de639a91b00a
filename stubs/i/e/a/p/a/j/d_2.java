// Stand-in for the engine's DelegateAction: wraps another action.
package i.e.a.p.a.j;

public abstract class d_2 extends i.e.a.p.a.a {
    /** The wrapped action. */
    public i.e.a.p.a.a d;

    @Override
    public final boolean a(float delta) {
        // Unlike the engine's, the pool isn't detached while delegating.
        return delegate(delta);
    }

    public abstract boolean delegate(float delta);

    @Override
    public void c(i.e.a.p.a.b actor) {
        if (d != null) d.c(actor);
        super.c(actor);
    }

    @Override
    public void restart() {
        if (d != null) d.restart();
    }

    @Override
    public void reset() {
        super.reset();
        d = null;
    }
}
