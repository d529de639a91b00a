/*
 * Keeps a reference to one stage and, when run, starts a 0.2 second fade-in on whatever screen the
 * stage holds at that moment, not at construction.
 */
package app.core.scene;

import app.core.engine.Engine;
import app.scene.BaseStage;

/** Run once the old screen's actors are gone: fades in the screen that navigate put in place. */
public class ScreenSwapTask implements Runnable {
	public final BaseStage stage;

	public ScreenSwapTask(BaseStage stage) {
		this.stage = stage;
	}

	@Override
	public void run() {
		stage.currentScreen.n(Engine.fadeIn(.2f));
	}
}
