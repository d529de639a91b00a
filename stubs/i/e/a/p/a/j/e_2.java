// Stand-in for the engine's IntAction: tweens an int from start to end.
package i.e.a.p.a.j;

public class e_2 extends s {
    /** Start, end and the current value. */
    public int i, j, k;

    public e_2() {
        this(0, 1);
    }

    public e_2(int start, int end) {
        i = start;
        j = end;
    }

    @Override
    public void e() {
        k = i;
    }

    @Override
    public void f(float percent) {
        k = (int) (i + (j - i) * percent);
    }
}
