// Stand-in for the engine's AlphaAction: fades the actor's colour alpha to a value.
package i.e.a.p.a.j;

public class AlphaAction extends s {
    public float end;
    private float start;

    @Override
    public void e() {
        // Always the actor's own colour, unlike the engine's settable one.
        start = a_4.r.d;
    }

    @Override
    public void f(float percent) {
        a_4.r.d = start + (end - start) * percent;
    }
}
