// Stand-in for the engine's AfterAction: waits for the actor's other actions present when it was
// added, then runs the wrapped action.
package i.e.a.p.a.j;

public class a extends d_2 {
    private final i.e.a.q.a<i.e.a.p.a.a> waiting = new i.e.a.q.a<>();

    @Override
    public void c(i.e.a.p.a.b actor) {
        if (actor != null) {
            for (i.e.a.p.a.a action : actor.e) if (action != this) waiting.a(action);
        }
        super.c(actor);
    }

    @Override
    public boolean delegate(float delta) {
        for (Object action : waiting.snapshot()) {
            if (a_4.e.indexOf(action, true) < 0) waiting.q((i.e.a.p.a.a) action, true);
        }
        if (waiting.b > 0) return false;
        // A missing wrapped action counts as done here; the engine's calls it unguarded.
        return d == null || d.a(delta);
    }

    @Override
    public void reset() {
        super.reset();
        waiting.clear();
    }
}
