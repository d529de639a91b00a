// Stand-in for the engine's scene Event: fired on a target actor and bubbled up to its ancestors.
package i.e.a.p.a;

public class c {
    public h_2 stage;
    /** The actor the event was fired on, and the one whose listener is being notified. */
    public b target, listenerActor;
    /**
     * The engine's Event also carries stopped, cancelled, bubbles and capture state, which this
     * one lacks.
     */
    public boolean handled;
}
