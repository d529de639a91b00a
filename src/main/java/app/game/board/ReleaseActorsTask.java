/*
 * Stops the particle effects on a level view's top, bottom and board panels, and on its extra
 * button only when that button is not null.
 */
package app.game.board;

public final class ReleaseActorsTask implements Runnable {

	public final LevelView levelView;

	@Override
	public final void run() {
		final LevelView lv = levelView;
		app.render.ParticleActions.stopEffects(lv.topPanel);
		if (lv.extraButton != null) {
			app.render.ParticleActions.stopEffects(lv.extraButton);
		}
		app.render.ParticleActions.stopEffects(lv.bottomPanel);
		app.render.ParticleActions.stopEffects(lv.boardPanel);
	}

	public ReleaseActorsTask(final LevelView levelView) {
		super();
		this.levelView = levelView;
	}

}
