// Stand-in for the engine's AndroidInput: hands the game view's touch and key events to the game's processor.
package i.e.a.j.a;

import android.view.MotionEvent;

public class m_2 {
    private i.e.a.p.a.InputProcessor processor;

    /** Sets the target of input events; null drops them. */
    public void setInputProcessor(i.e.a.p.a.InputProcessor processor) {
        this.processor = processor;
    }

    public i.e.a.p.a.InputProcessor getInputProcessor() {
        return processor;
    }

    /** Touch down and up of the acting pointer, drags of every pointer; button 0. */
    public boolean onTouch(MotionEvent event) {
        // Events reach the processor at once, on the thread that delivers them. The engine's input
        // queues them and hands them over on the frame loop.
        if (processor == null) return false;
        int i = event.getActionIndex(), x = (int) event.getX(i), y = (int) event.getY(i), pointer = event.getPointerId(i);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.touchDown(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.touchUp(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int p = 0; p < event.getPointerCount(); p++) {
                    processor.touchDragged((int) event.getX(p), (int) event.getY(p), event.getPointerId(p));
                }
                break;
            default:
        }
        return true;
    }

    /** Key down or up; true when the processor handled it. */
    public boolean onKey(int keyCode, boolean down) {
        return processor != null && (down ? processor.keyDown(keyCode) : processor.keyUp(keyCode));
    }
}
