// Stand-in for the engine's Disposable.
package i.e.a.q;

public interface f_2 {
    /** Releases the resources. */
    void a();
}
