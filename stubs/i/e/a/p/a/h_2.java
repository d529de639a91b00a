// Stand-in for the engine's Stage: the root group in a viewport; it acts and draws the scene graph and
// turns screen touches and keys into events on the actors.
package i.e.a.p.a;

import i.e.a.n.k_2;

public class h_2 implements InputProcessor {
    /** The viewport and the root group. */
    public final i.e.a.q.p0.a a_4;
    public final e_2 d = new e_2();
    public b keyboardFocus;
    public final i.e.a.q.a<TouchFocus> touchFocuses = new i.e.a.q.a<>();
    private i.e.a.l.r.l_2 batch;

    public h_2(i.e.a.q.p0.a viewport) {
        a_4 = viewport;
        d.X(this);
        d.W(viewport.b, viewport.c);
    }

    /** Sets the actor that gets key events; null sends them to the root. */
    public void v(b actor) {
        // The engine's Stage fires focus events to the old and new actor and lets a listener
        // refuse the change; here the field is only set.
        keyboardFocus = actor;
    }

    /** Drops the keyboard focus and ends the touches held by the actor or its descendants. */
    public void unfocus(b actor) {
        if (keyboardFocus != null && keyboardFocus.isDescendantOf(actor)) keyboardFocus = null;
        for (Object item : touchFocuses.snapshot()) {
            if (((TouchFocus) item).listenerActor.isDescendantOf(actor)) cancel((TouchFocus) item);
        }
    }

    /** Runs the actors' actions for one frame. */
    public void act(float delta) {
        d.m(delta);
    }

    /** Lays out and draws the actors with the stage's batch. */
    public void draw() {
        if (!d.g) return;
        if (batch == null) batch = new i.e.a.l.r.l_2();
        // No projection is set here; the engine's Stage sets the batch's projection from its
        // viewport's camera before begin.
        batch.j();
        d.D(batch, 1);
        batch.t();
    }

    /** The deepest touchable actor at stage x, y, or null. */
    public b hit(float x, float y) {
        k_2 point = d.parentToLocalCoordinates(new k_2(x, y));
        return d.hit(point.a_4, point.b, true);
    }

    public void addTouchFocus(d_2 listener, b listenerActor, b target, int pointer, int button) {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = pointer;
        focus.button = button;
        touchFocuses.a(focus);
    }

    /** Ends the other touches of the pointer, e.g. when a scroll pane starts dragging. */
    public void cancelTouchFocusExcept(d_2 listener, b listenerActor, int pointer) {
        for (Object item : touchFocuses.snapshot()) {
            TouchFocus focus = (TouchFocus) item;
            // Only focuses of this pointer end here; the engine's Stage takes no pointer and ends
            // every other touch focus.
            if (focus.pointer == pointer && (focus.listener != listener || focus.listenerActor != listenerActor)) cancel(focus);
        }
    }

    /** Ends a touch: its listener gets a touch up far outside any actor, so nothing is clicked. */
    private void cancel(TouchFocus focus) {
        if (!touchFocuses.q(focus, true)) return;
        deliver(focus, event(f_2.Type.touchUp, Integer.MIN_VALUE, Integer.MIN_VALUE, focus.pointer, focus.button));
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches outside the viewport are not screened out here; the engine's Stage ignores them
        // before the hit test.
        float x = a_4.toWorldX(screenX), y = a_4.toWorldY(screenY);
        f_2 event = event(f_2.Type.touchDown, x, y, pointer, button);
        b target = hit(x, y);
        if (target == null) {
            if (d.f != i_2.enabled) return false;
            target = d;
        }
        target.fire(event);
        return event.handled;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return sendToFocuses(f_2.Type.touchDragged, screenX, screenY, pointer, 0, false);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return sendToFocuses(f_2.Type.touchUp, screenX, screenY, pointer, button, true);
    }

    private boolean sendToFocuses(f_2.Type type, int screenX, int screenY, int pointer, int button, boolean end) {
        float x = a_4.toWorldX(screenX), y = a_4.toWorldY(screenY);
        boolean handled = false;
        for (Object item : touchFocuses.snapshot()) {
            TouchFocus focus = (TouchFocus) item;
            // The button is not compared here; on touch up the engine's Stage ends only the
            // focuses whose pointer and button both match.
            if (focus.pointer != pointer || touchFocuses.indexOf(focus, true) < 0) continue;
            if (end) touchFocuses.q(focus, true);
            f_2 event = event(type, x, y, pointer, button);
            handled |= deliver(focus, event);
        }
        return handled;
    }

    private boolean deliver(TouchFocus focus, f_2 event) {
        event.target = focus.target;
        event.listenerActor = focus.listenerActor;
        return focus.listener.a(event);
    }

    @Override
    public boolean keyDown(int keycode) {
        return key(f_2.Type.keyDown, keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return key(f_2.Type.keyUp, keycode);
    }

    private boolean key(f_2.Type type, int keycode) {
        f_2 event = event(type, 0, 0, 0, 0);
        event.keyCode = keycode;
        (keyboardFocus != null ? keyboardFocus : d).fire(event);
        return event.handled;
    }

    private f_2 event(f_2.Type type, float x, float y, int pointer, int button) {
        f_2 event = new f_2();
        event.stage = this;
        event.type = type;
        event.stageX = x;
        event.stageY = y;
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    /** A listener that took a touch down and gets that pointer's drags and touch up. */
    public static class TouchFocus {
        public d_2 listener;
        public b listenerActor, target;
        public int pointer, button;
    }
}
