// Stand-in for the engine's DelayAction: waits, then runs the wrapped action if any.
package i.e.a.p.a.j;

public class c extends d_2 {
    public float duration, time;

    @Override
    public boolean delegate(float delta) {
        if (time < duration) {
            time += delta;
            if (time < duration) return false;
            delta = time - duration;
        }
        return d == null || d.a(delta);
    }

    @Override
    public void restart() {
        super.restart();
        time = 0;
    }
}
