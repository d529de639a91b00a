// Stand-in for the engine's ClickListener: a touch down and up over the same actor is a click.
package i.e.a.p.a.l;

import i.e.a.p.a.f_2;

public class e_2 extends i.e.a.p.a.g_2 {
    public boolean pressed, over;

    @Override
    public boolean g(f_2 event, float x, float y, int pointer, int button) {
        // Any pointer and any button starts a press here; libGDX ClickListener by default answers
        // only the left button and only the pointer that pressed.
        if (pressed) return false;
        pressed = true;
        over = true;
        return true;
    }

    @Override
    public void h(f_2 event, float x, float y, int pointer) {
        over = isOver(event.listenerActor, x, y);
    }

    @Override
    public void i(f_2 event, float x, float y, int pointer, int button) {
        if (!pressed) return;
        pressed = false;
        over = isOver(event.listenerActor, x, y);
        if (over) j(event, x, y);
        over = false;
    }

    /** Clicked. */
    public void j(f_2 event, float x, float y) {
    }

    public static boolean isOver(i.e.a.p.a.b actor, float x, float y) {
        i.e.a.p.a.b hit = actor.hit(x, y, true);
        return hit != null && hit.isDescendantOf(actor);
    }
}
