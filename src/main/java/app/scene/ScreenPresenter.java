/*
 * create must run before resize, render or dispose, because all three use the screen it builds.
 * Subclasses supply the layout, the start of loading and the first action. Each render finishes
 * loading before drawing. The started flag makes onAction run exactly once, on the first frame
 * where the stage is loaded and has no pending runnable. pause and resume do nothing.
 */
package app.scene;

import app.core.engine.Engine;

/**
 * The engine's application listener for one BaseStage: create builds the layout and starts loading
 * (onLoad); each frame finishes the asset loading, renders the layout and, once the stage is loaded,
 * calls onAction a single time to show the first screen.
 */
public abstract class ScreenPresenter implements i.e.a.b {
	public final BaseStage stage;
	public ScreenLayout screen;
	/** The colour the screen is cleared with. */
	public i.e.a.l.a backgroundColor;
	public boolean started;

	public ScreenPresenter(BaseStage stage) {
		this.stage = stage;
	}

	public abstract ScreenLayout createLayout();

	public abstract void onLoad();

	public abstract void onAction();

	@Override
	public void create() {
		screen = createLayout();
		onLoad();
	}

	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}

	@Override
	public void render() {
		stage.finishLoading();
		screen.render(Engine.graphics.deltaTime);
		if (!started && stage.loaded && stage.pendingRunnable == null) {
			started = true;
			onAction();
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		screen.dispose();
	}
}
