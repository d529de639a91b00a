// Stand-in for the engine's LifecycleListener.
package i.e.a;

public interface g_2 {
    void pause();

    void resume();

    /** Called when the application is disposed. */
    void a();
}
