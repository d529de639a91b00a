package app.game.board;

import app.game.progress2.GameProgress;

/**
 * A screen that shows the HUD in a given mode; the mode says which HUD parts fit it.
 */
public interface Store extends HudScreen {
	enum Mode {
		DEFAULT, MODAL, LEVEL_MAP, BARRIER, REFILL_LIVES
	}

	Mode getMode();

	/** What the HUD shows: which buttons, and the counts read when the screen was shown. */
	class HudState {
		public static final HudState defaults = new HudState(Mode.DEFAULT, 0, 0);

		public final boolean livesVisible, starsVisible, videoEnabled;
		public final int lives, boostAmount;

		public HudState(Mode mode, int lives, int coins) {
			// A modal screen in a level keeps only the coins, and each store shows what it sells.
			livesVisible = mode != Mode.MODAL && mode != Mode.BARRIER;
			starsVisible = mode != Mode.MODAL && mode != Mode.REFILL_LIVES;
			videoEnabled = mode == Mode.DEFAULT || mode == Mode.LEVEL_MAP;
			this.lives = lives;
			boostAmount = coins;
		}

		public HudState(Mode mode, GameProgress progress) {
			this(mode, progress.getLives(), progress.getCoinBalance());
		}
	}
}
