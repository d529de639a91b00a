// Stand-in for the engine's InputListener: turns input events into touch and key callbacks in the
// listener actor's coordinates.
package i.e.a.p.a;

import i.e.a.n.k_2;

public class g_2 implements d_2 {
    @Override
    public boolean a(c e) {
        if (!(e instanceof f_2)) return false;
        f_2 event = (f_2) e;
        switch (event.type) {
            case keyDown:
                return keyDown(event, event.keyCode);
            case keyUp:
                return keyUp(event, event.keyCode);
        }
        k_2 local = event.listenerActor.stageToLocalCoordinates(new k_2(event.stageX, event.stageY));
        switch (event.type) {
            case touchDown:
                boolean handled = g(event, local.a_4, local.b, event.pointer, event.button);
                // A listener that takes the touch down gets the drags and the touch up too.
                if (handled && event.stage != null)
                    event.stage.addTouchFocus(this, event.listenerActor, event.target, event.pointer, event.button);
                return handled;
            case touchUp:
                i(event, local.a_4, local.b, event.pointer, event.button);
                return true;
            default:
                h(event, local.a_4, local.b, event.pointer);
                return true;
        }
    }

    /** Touch down; true to receive the drags and the touch up. */
    public boolean g(f_2 event, float x, float y, int pointer, int button) {
        return false;
    }

    /** Touch dragged. */
    public void h(f_2 event, float x, float y, int pointer) {
    }

    /** Touch up. */
    public void i(f_2 event, float x, float y, int pointer, int button) {
    }

    public boolean keyDown(f_2 event, int keycode) {
        return false;
    }

    public boolean keyUp(f_2 event, int keycode) {
        return false;
    }
}
