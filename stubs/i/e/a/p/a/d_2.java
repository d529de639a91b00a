// Stand-in for the engine's EventListener.
package i.e.a.p.a;

public interface d_2 {
    /** Handles an event fired on or bubbled to the actor; true when handled. */
    boolean a(c event);
}
