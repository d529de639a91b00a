// Stand-in for the engine's input processor: what the Android input hands touch and key events to.
package i.e.a.p.a;

/** Screen coordinates are pixels with y down; keycodes are Android's. Each returns true when handled. */
public interface InputProcessor {
    /**
     * The engine's InputProcessor also has keyTyped, mouseMoved and scrolled, which this one
     * lacks.
     */
    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean keyDown(int keycode);

    boolean keyUp(int keycode);
}
