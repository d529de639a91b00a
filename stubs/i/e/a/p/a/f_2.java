// Stand-in for the engine's InputEvent: a touch or key event in stage coordinates.
package i.e.a.p.a;

public class f_2 extends c {
    public enum Type {
        /**
         * The engine's InputEvent also has keyTyped, mouseMoved, scrolled, enter and exit, which
         * this one lacks.
         */
        touchDown, touchUp, touchDragged, keyDown, keyUp
    }

    public Type type;
    public float stageX, stageY;
    public int pointer, button, keyCode;
}
