// Stand-in for the engine's scene Event: fired on a target actor and bubbled up to its ancestors.
package i.e.a.p.a;

public class c {
    public h_2 stage;
    /** The actor the event was fired on, and the one whose listener is being notified. */
    public b target, listenerActor;
    public boolean bubbles = true;
    public boolean handled, stopped, cancelled;

    /** Stops the event from reaching further actors. */
    public void stop() {
        stopped = true;
    }

    /** Stops the event and undoes what fired it. */
    public void cancel() {
        cancelled = true;
        stopped = true;
        handled = true;
    }
}
