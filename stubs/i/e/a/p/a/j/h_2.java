// Stand-in for the engine's ParallelAction: runs its actions together until all are done.
package i.e.a.p.a.j;

public class h_2 extends i.e.a.p.a.a {
    /** The actions. */
    public final i.e.a.q.a<i.e.a.p.a.a> d = new i.e.a.q.a<>();
    private boolean complete;

    @Override
    public boolean a(float delta) {
        if (complete) return true;
        complete = true;
        for (Object action : d.snapshot()) {
            if (a_4 == null) return true;
            // Runs actions already detached from an actor too; the engine's skips them.
            if (!((i.e.a.p.a.a) action).a(delta)) complete = false;
        }
        return complete;
    }

    @Override
    public void c(i.e.a.p.a.b actor) {
        for (Object action : d.snapshot()) ((i.e.a.p.a.a) action).c(actor);
        super.c(actor);
    }

    @Override
    public void restart() {
        complete = false;
        for (Object action : d.snapshot()) ((i.e.a.p.a.a) action).restart();
    }

    @Override
    public void reset() {
        super.reset();
        d.clear();
    }
}
