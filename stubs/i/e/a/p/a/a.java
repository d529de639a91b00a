// Stand-in for the engine's scene Action: something an actor runs each frame until it is done.
package i.e.a.p.a;

import i.e.a.q.y;

public abstract class a implements y.Poolable {
    /** The actor this action runs on. */
    public b a_4;
    /** The pool it came from; it goes back there when taken off its actor. */
    public y<a> pool;

    /** Advances by delta seconds; true when done. */
    public abstract boolean a(float delta);

    /** Sets the actor; null takes the action off and frees it to its pool. */
    public void c(b actor) {
        // There is no separate target here; the engine's Action also sets its target to the actor
        // when none is set.
        a_4 = actor;
        if (actor == null && pool != null) {
            y<a> from = pool;
            pool = null;
            from.a(this);
        }
    }

    /** Makes the action run again from the start. */
    public void restart() {
    }

    @Override
    public void reset() {
        a_4 = null;
        pool = null;
        restart();
    }
}
