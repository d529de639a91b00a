// Stand-in for the engine's RunnableAction: runs once, then is done.
package i.e.a.p.a.j;

public class n_2 extends i.e.a.p.a.a {
    public Runnable runnable;
    private boolean ran;

    @Override
    public boolean a(float delta) {
        if (!ran) {
            ran = true;
            e();
        }
        return true;
    }

    /** Runs the runnable. */
    public void e() {
        runnable.run();
    }

    @Override
    public void restart() {
        ran = false;
    }

    @Override
    public void reset() {
        super.reset();
        runnable = null;
    }
}
