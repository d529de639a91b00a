// Stand-in for the engine's RemoveActorAction: removes an actor (by default its own) from its parent.
package i.e.a.p.a.j;

public class RemoveActorAction extends i.e.a.p.a.a {
    public i.e.a.p.a.b target;
    private boolean removed;

    @Override
    public boolean a(float delta) {
        if (!removed) {
            removed = true;
            (target != null ? target : a_4).N();
        }
        return true;
    }

    @Override
    public void restart() {
        removed = false;
    }

    @Override
    public void reset() {
        super.reset();
        target = null;
    }
}
