// Stand-in for the engine's MoveByAction: moves the actor by an amount.
package i.e.a.p.a.j;

public class MoveByAction extends s {
    public float amountX, amountY;
    private float last;

    @Override
    public void e() {
        last = 0;
    }

    @Override
    public void f(float percent) {
        float step = percent - last;
        a_4.U(a_4.i_3 + amountX * step, a_4.j + amountY * step);
        last = percent;
    }
}
