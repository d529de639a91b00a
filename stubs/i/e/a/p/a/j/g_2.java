// Stand-in for the engine's MoveToAction: moves the actor to x, y.
package i.e.a.p.a.j;

public class g_2 extends s {
    /** The target x and y. */
    public float k, l;
    public float startX, startY;

    @Override
    public void e() {
        startX = a_4.i_3;
        startY = a_4.j;
    }

    @Override
    public void f(float percent) {
        a_4.U(startX + (k - startX) * percent, startY + (l - startY) * percent);
    }
}
