package app.game.board;

/**
 * Stops running effects on the level view's panels.
 */
public final class ReleaseActorsTask implements Runnable {

	public final LevelView levelView;

	@Override
	public final void run() {
		final LevelView lv = levelView;
		app.ui.anim.ActorEffects.stopEffects(lv.topPanel);
		// extraButton may be absent, but the other panels are not checked.
		if (lv.extraButton != null) {
			app.ui.anim.ActorEffects.stopEffects(lv.extraButton);
		}
		app.ui.anim.ActorEffects.stopEffects(lv.bottomPanel);
		app.ui.anim.ActorEffects.stopEffects(lv.boardPanel);
	}

	public ReleaseActorsTask(final LevelView levelView) {
		super();
		this.levelView = levelView;
	}

}
