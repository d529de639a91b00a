// Stand-in for the engine's TemporalAction: runs over a duration, reporting eased progress to update.
package i.e.a.p.a.j;

public abstract class s extends i.e.a.p.a.a {
    /** The duration in seconds. */
    public float d;
    public i.e.a.n.d_2 interpolation;
    public float time;
    public boolean began, complete;

    public s() {
    }

    public s(float duration) {
        d = duration;
    }

    public s(float duration, i.e.a.n.d_2 interpolation) {
        d = duration;
        this.interpolation = interpolation;
    }

    @Override
    public boolean a(float delta) {
        if (complete) return true;
        if (!began) {
            e();
            began = true;
        }
        time += delta;
        complete = time >= d;
        float percent = complete ? 1 : time / d;
        if (interpolation != null) percent = interpolation.a(percent);
        // Unlike the engine's, there is no reverse flag and no end hook once complete.
        f(percent);
        return complete;
    }

    /** Called once before the first update. */
    public void e() {
    }

    /** Applies progress 0..1. */
    public abstract void f(float percent);

    @Override
    public void restart() {
        time = 0;
        began = false;
        complete = false;
    }

    @Override
    public void reset() {
        super.reset();
        interpolation = null;
    }
}
