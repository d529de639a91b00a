// Stand-in for the engine's ScrollPane: shows part of a larger widget and scrolls it by dragging.
// Scroll amounts count from the left and from the top.
package i.e.a.p.a.k;

import i.e.a.n.e_2;

public class n_2 extends b0 {
    public final i.e.a.p.a.b widget;
    /** Scroll amounts, the shown (visual) amounts that follow them, and their maximums. */
    public float P, Q, R, S, T, U;
    /** The visible area's width and height. */
    public float Y, Z;
    /** Overscroll x and y; the pane here always keeps the amounts within range. */
    public boolean m0 = true, n0 = true;
    private boolean dragging;
    private float lastX, lastY, dragged;

    public n_2(i.e.a.p.a.b widget) {
        this.widget = widget;
        d0(widget);
        o(new i.e.a.p.a.g_2() {
            @Override
            public boolean g(i.e.a.p.a.f_2 event, float x, float y, int pointer, int button) {
                lastX = x;
                lastY = y;
                dragged = 0;
                return true;
            }

            @Override
            public void h(i.e.a.p.a.f_2 event, float x, float y, int pointer) {
                float dx = x - lastX, dy = y - lastY;
                dragged += Math.abs(dx) + Math.abs(dy);
                lastX = x;
                lastY = y;
                // Past a small threshold the drag is a scroll, and the touched buttons no longer click.
                if (!dragging && dragged > 8) {
                    dragging = true;
                    if (event.stage != null) event.stage.cancelTouchFocusExcept(this, n_2.this, pointer);
                }
                if (!dragging) return;
                P = e_2.a(P - dx, 0, T);
                Q = e_2.a(Q + dy, 0, U);
            }

            @Override
            public void i(i.e.a.p.a.f_2 event, float x, float y, int pointer, int button) {
                // Release only ends the drag; the engine's pane flings on.
                dragging = false;
            }
        });
    }

    @Override
    public void j() {
        // Whole bounds; the engine's subtracts background padding and scroll bars.
        Y = k;
        Z = l;
        float width = widget.k, height = widget.l;
        if (widget instanceof i.e.a.p.a.l.Layout) {
            width = Math.max(Y, prefWidth(widget));
            height = Math.max(Z, prefHeight(widget));
            widget.W(width, height);
        }
        T = Math.max(0, width - Y);
        U = Math.max(0, height - Z);
        P = e_2.a(P, 0, T);
        Q = e_2.a(Q, 0, U);
        placeWidget();
        validate(widget);
    }

    private void placeWidget() {
        widget.U(-R, -(U - S));
    }

    @Override
    public i.e.a.p.a.b hit(float x, float y, boolean touchable) {
        return x < 0 || x >= k || y < 0 || y >= l ? null : super.hit(x, y, touchable);
    }

    /** The visual scroll y as a fraction of its maximum. */
    public float z0() {
        return U == 0 ? 0 : e_2.a(S / U, 0, 1);
    }

    @Override
    public void m(float delta) {
        super.m(delta);
        if (R == P && S == Q) return;
        // Eases by a share of the gap and snaps within half a unit; the engine's moves at least
        // 200 units a second and tracks drags at once.
        float step = Math.min(1, delta * 8);
        R = Math.abs(P - R) < 0.5f ? P : R + (P - R) * step;
        S = Math.abs(Q - S) < 0.5f ? Q : S + (Q - S) * step;
        placeWidget();
    }

    @Override
    public float i() {
        return prefWidth(widget);
    }

    @Override
    public float c() {
        return prefHeight(widget);
    }
}
