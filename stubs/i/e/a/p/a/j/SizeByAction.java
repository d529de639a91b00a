// Stand-in for the engine's SizeByAction: changes the actor's size by an amount.
package i.e.a.p.a.j;

public class SizeByAction extends s {
    public float amountWidth, amountHeight;
    private float last;

    @Override
    public void e() {
        last = 0;
    }

    @Override
    public void f(float percent) {
        float step = percent - last;
        a_4.W(a_4.k + amountWidth * step, a_4.l + amountHeight * step);
        last = percent;
    }
}
