// Stand-in for the engine's Stack: children laid over each other, each filling the group.
package i.e.a.p.a.k;

public class s extends b0 {
    @Override
    public void j() {
        for (i.e.a.p.a.b child : s_2) {
            child.O(0, 0, k, l);
            validate(child);
        }
    }

    @Override
    public float i() {
        float width = 0;
        for (i.e.a.p.a.b child : s_2) width = Math.max(width, prefWidth(child));
        return width;
    }

    @Override
    public float c() {
        float height = 0;
        for (i.e.a.p.a.b child : s_2) height = Math.max(height, prefHeight(child));
        return height;
    }
}
