/*
 * An input listener that handles only the back key. It returns true for that key, and false for
 * every other key so the event passes on.
 */
package app.scene;

/**
 * Runs its task when the back key goes down on the actor it is added to (the focused screen).
 */
public class BackKeyListener extends i.e.a.p.a.g_2 {
	public final Runnable task;

	public BackKeyListener(Runnable task) {
		this.task = task;
	}

	@Override
	public boolean keyDown(i.e.a.p.a.f_2 event, int keycode) {
		if (keycode != KeyCodes.BACK) {
			return false;
		}
		task.run();
		return true;
	}
}
