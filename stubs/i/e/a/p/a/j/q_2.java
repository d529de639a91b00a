// Stand-in for the engine's SequenceAction: runs its actions one after another, the next one in the
// frame after the previous ends.
package i.e.a.p.a.j;

public class q_2 extends h_2 {
    private int index;

    @Override
    public boolean a(float delta) {
        if (index >= d.b) return true;
        if (d.get(index).a(delta)) {
            if (a_4 == null) return true;
            index++;
        }
        return index >= d.b;
    }

    @Override
    public void restart() {
        super.restart();
        index = 0;
    }
}
