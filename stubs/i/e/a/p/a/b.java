// Stand-in for the engine's scene Actor: bounds, origin, scale, rotation, colour, visibility,
// touchability, listeners and actions; it draws nothing itself.
package i.e.a.p.a;

import i.e.a.n.k_2;

public class b {
    /** The stage and the parent group, null while not added. */
    public h_2 a_4;
    public e_2 b_3;
    public final i.e.a.q.a<d_2> listeners = new i.e.a.q.a<>();
    /** The running actions. */
    public final i.e.a.q.a<a> e = new i.e.a.q.a<>();
    public i_2 f = i_2.enabled;
    /** Visible. */
    public boolean g = true;
    /** x, y, width, height. */
    public float i_3, j, k, l;
    /** Origin x and y, for scaling and rotation. */
    public float m_3, n;
    /** Scale x and y, and rotation in degrees. */
    public float o = 1, p = 1, q;
    public final i.e.a.l.a r = new i.e.a.l.a(1, 1, 1, 1);

    /** Draws; an actor without a look draws nothing. */
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
    }

    /** Runs the actions; a finished one is taken off and freed. */
    public void m(float delta) {
        if (e.b == 0) return;
        for (Object item : e.snapshot()) {
            a action = (a) item;
            if (action.a(delta) && e.q(action, true)) action.c(null);
        }
    }

    /** Adds an action. */
    public void n(a action) {
        action.c(this);
        e.a(action);
    }

    /** Adds a listener; false if it was already there. */
    public boolean o(d_2 listener) {
        // A null listener is added here; the engine's Actor throws on null.
        if (listeners.indexOf(listener, true) >= 0) return false;
        listeners.a(listener);
        return true;
    }

    /** Clears the actions. */
    public void p() {
        for (Object action : e.snapshot()) ((a) action).c(null);
        e.clear();
    }

    /** Removes this actor from its parent; true if it had one. */
    public boolean N() {
        return b_3 != null && b_3.o0(this);
    }

    /** Called when the position changes. */
    public void M() {
    }

    /** Called when the size changes. */
    public void b0() {
    }

    public void O(float x, float y, float width, float height) {
        if (i_3 != x || j != y) {
            i_3 = x;
            j = y;
            M();
        }
        W(width, height);
    }

    public void P(float r, float g, float b, float a) {
        this.r.a_4 = r;
        this.r.b = g;
        this.r.c = b;
        this.r.d = a;
    }

    /** Height. */
    public void R(float height) {
        W(k, height);
    }

    /** Puts the origin at the given alignment within the actor. */
    public void S(int align) {
        m_3 = (align & Align.left) != 0 ? 0 : (align & Align.right) != 0 ? k : k / 2;
        n = (align & Align.bottom) != 0 ? 0 : (align & Align.top) != 0 ? l : l / 2;
    }

    public void T(e_2 parent) {
        b_3 = parent;
    }

    public void U(float x, float y) {
        if (i_3 != x || j != y) {
            i_3 = x;
            j = y;
            M();
        }
    }

    /** Positions the point at the given alignment of the actor at x, y. */
    public void V(float x, float y, int align) {
        if ((align & Align.right) != 0) x -= k;
        else if ((align & Align.left) == 0) x -= k / 2;
        if ((align & Align.top) != 0) y -= l;
        else if ((align & Align.bottom) == 0) y -= l / 2;
        U(x, y);
    }

    public void W(float width, float height) {
        if (k != width || l != height) {
            k = width;
            l = height;
            b0();
        }
    }

    public void X(h_2 stage) {
        a_4 = stage;
    }

    public void Y(boolean visible) {
        g = visible;
    }

    public void Z(float width) {
        W(width, l);
    }

    /** Moves the actor to the given place among its siblings, the end if past it. */
    public void a0(int index) {
        // A negative index puts the actor first here, and the caller is not told whether it moved;
        // the engine's Actor throws on a negative index and returns that result.
        if (b_3 == null) return;
        i.e.a.q.a<b> children = b_3.s_2;
        if (children.b == 1 || !children.q(this, true)) return;
        if (index >= children.b) children.a(this);
        else children.insert(Math.max(0, index), this);
    }

    public void e0(boolean visible) {
        Y(visible);
    }

    /** The deepest actor at x, y (local coordinates), or null. */
    public b hit(float x, float y, boolean touchable) {
        if (touchable && f != i_2.enabled || !g) return null;
        return x >= 0 && x < k && y >= 0 && y < l ? this : null;
    }

    /** Fires the event on this actor and bubbles it up to the root. */
    public void fire(c event) {
        if (event.stage == null) event.stage = a_4;
        event.target = this;
        // Every listener up to the root runs; the engine's Actor first runs a capture pass from
        // the root down and lets a listener stop the event, neither of which happens here.
        for (b actor = this; actor != null; actor = actor.b_3) {
            event.listenerActor = actor;
            for (Object listener : actor.listeners.snapshot()) {
                if (((d_2) listener).a(event)) event.handled = true;
            }
        }
    }

    public boolean isDescendantOf(b actor) {
        for (b parent = this; parent != null; parent = parent.b_3) if (parent == actor) return true;
        return false;
    }

    /** Turns the parent's coordinates into this actor's, undoing position, scale and rotation. */
    public k_2 parentToLocalCoordinates(k_2 v) {
        float x = v.a_4 - i_3 - m_3, y = v.b - j - n;
        if (q != 0) {
            double rad = Math.toRadians(-q);
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            float rx = x * cos - y * sin;
            y = x * sin + y * cos;
            x = rx;
        }
        v.a_4 = x / o + m_3;
        v.b = y / p + n;
        return v;
    }

    public k_2 stageToLocalCoordinates(k_2 v) {
        if (b_3 != null) b_3.stageToLocalCoordinates(v);
        return parentToLocalCoordinates(v);
    }

    /** Bit flags for alignment. */
    public static final class Align {
        public static final int center = 1, top = 2, bottom = 4, left = 8, right = 16;
    }
}
