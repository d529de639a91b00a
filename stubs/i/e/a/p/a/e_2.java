// Stand-in for the engine's Group: an actor with ordered children, acted, drawn and hit in order.
package i.e.a.p.a;

import i.e.a.n.k_2;

public class e_2 extends b {
    /** The children, back to front. */
    public final i.e.a.q.a<b> s_2 = new i.e.a.q.a<>();
    /** Whether children are drawn through this group's transform (needed for scale and rotation). */
    public boolean w_2;
    /** The culling area, or null; nothing is culled here, since nothing is drawn. */
    public i.e.a.n.j_2 x_2;

    @Override
    public void m(float delta) {
        super.m(delta);
        for (Object child : s_2.snapshot()) ((b) child).m(delta);
    }

    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
        float alpha = parentAlpha * r.d;
        for (Object child : s_2.snapshot()) {
            if (((b) child).g) ((b) child).D(batch, alpha);
        }
    }

    /** Sets the culling area. */
    public void f(i.e.a.n.j_2 area) {
        x_2 = area;
    }

    /** Adds an actor as the last (front) child, taking it from its old parent. */
    public void d0(b actor) {
        if (actor.b_3 != null) {
            // An actor already in this group goes to the front here; the engine's Group leaves it
            // where it is.
            if (actor.b_3 == this) {
                s_2.q(actor, true);
                s_2.a(actor);
                return;
            }
            // o0 also calls the stage's unfocus, so moving an actor between groups ends its focus
            // here; the engine's Group keeps focus across such a move.
            actor.b_3.o0(actor);
        }
        s_2.a(actor);
        attach(actor);
    }

    /** Adds an actor at the given index. */
    public void e0(int index, b actor) {
        if (actor.b_3 != null) actor.b_3.o0(actor);
        s_2.insert(Math.min(index, s_2.b), actor);
        attach(actor);
    }

    /** Adds an actor right after (in front of) another child. */
    public void f0(b after, b actor) {
        if (actor.b_3 != null) actor.b_3.o0(actor);
        int index = s_2.indexOf(after, true);
        s_2.insert(index < 0 ? s_2.b : index + 1, actor);
        attach(actor);
    }

    private void attach(b actor) {
        actor.T(this);
        actor.X(a_4);
        childrenChanged();
    }

    /** Removes a child; false if it was not one. */
    public boolean o0(b actor) {
        if (!s_2.q(actor, true)) return false;
        if (a_4 != null) a_4.unfocus(actor);
        actor.T(null);
        actor.X(null);
        childrenChanged();
        return true;
    }

    /** Removes all children. */
    public void clearChildren() {
        // The stage's unfocus is not called here, so focus held by a removed child stays; the
        // engine's Group unfocuses each child.
        for (Object child : s_2.snapshot()) {
            ((b) child).T(null);
            ((b) child).X(null);
        }
        s_2.clear();
        childrenChanged();
    }

    public void childrenChanged() {
    }

    @Override
    public void X(h_2 stage) {
        super.X(stage);
        for (Object child : s_2.snapshot()) ((b) child).X(stage);
    }

    @Override
    public b hit(float x, float y, boolean touchable) {
        if (touchable && f == i_2.disabled || !g) return null;
        k_2 point = new k_2(0, 0);
        for (int i = s_2.b - 1; i >= 0; i--) {
            b child = s_2.get(i);
            point.a_4 = x;
            point.b = y;
            child.parentToLocalCoordinates(point);
            b hit = child.hit(point.a_4, point.b, touchable);
            if (hit != null) return hit;
        }
        return touchable && f == i_2.childrenOnly ? null : super.hit(x, y, touchable);
    }
}
