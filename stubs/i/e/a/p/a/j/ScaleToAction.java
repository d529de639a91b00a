// Stand-in for the engine's ScaleToAction and ScaleByAction: scales the actor to, or by, x and y.
package i.e.a.p.a.j;

public class ScaleToAction extends s {
    public float x, y;
    /** Whether x and y are added to the scale rather than reached. */
    public boolean relative;
    private float startX, startY;

    @Override
    public void e() {
        startX = a_4.o;
        startY = a_4.p;
    }

    @Override
    public void f(float percent) {
        // Relative ends at the begin scale plus x, y; the engine's ScaleByAction adds steps.
        float endX = relative ? startX + x : x, endY = relative ? startY + y : y;
        a_4.o = startX + (endX - startX) * percent;
        a_4.p = startY + (endY - startY) * percent;
    }

    @Override
    public void reset() {
        super.reset();
        relative = false;
    }
}
