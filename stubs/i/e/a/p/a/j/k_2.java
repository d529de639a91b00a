// Stand-in for the engine's RepeatAction: runs the wrapped action a number of times, or forever.
package i.e.a.p.a.j;

public class k_2 extends d_2 {
    public static final int FOREVER = -1;
    /** The repeat count. */
    public int e;
    private int executed;

    @Override
    public boolean delegate(float delta) {
        if (executed == e) return true;
        if (d.a(delta)) {
            if (a_4 == null) return true;
            if (e > 0) executed++;
            if (executed == e) return true;
            d.restart();
        }
        return false;
    }

    @Override
    public void restart() {
        super.restart();
        executed = 0;
    }
}
