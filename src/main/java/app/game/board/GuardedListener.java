/*
 * Forwards each b call to delegate only while notify.animating is false; because animating starts
 * true in PulsingButtonBase, events are dropped until it is cleared.
 */
package app.game.board;

public class GuardedListener extends i.e.a.p.a.l.d_2 {
    public final PulsingButtonBase notify;
    public final i.e.a.p.a.l.d_2 delegate;

    public GuardedListener(PulsingButtonBase notify, i.e.a.p.a.l.d_2 listener) {
        this.notify = notify;
        this.delegate = listener;
    }

    @Override
    public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b listenerActor) {
        if (notify.animating) {
            return;
        }
        delegate.b(event, listenerActor);
    }
}
