// Stand-in for the engine's RotateByAction: turns the actor by an amount of degrees.
package i.e.a.p.a.j;

public class l_2 extends s {
    public float amount;
    private float last;

    @Override
    public void e() {
        last = 0;
    }

    @Override
    public void f(float percent) {
        a_4.q += amount * (percent - last);
        last = percent;
    }
}
