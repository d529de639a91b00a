/*
 * Maps each HUD mode to a fixed set of visibility flags, computed once in the HudState
 * constructor.
 */
package app.game.board;

/**
 * A screen that shows the HUD in a given mode; the mode says which HUD parts fit it.
 */
public interface Store extends HudScreen {
	enum Mode {
		DEFAULT, MODAL, LEVEL_MAP, BARRIER, REFILL_LIVES
	}

	Mode getMode();

	/** Which HUD parts a mode shows. */
	class HudState {
		/**
		 * A shared state for DEFAULT: every part is shown and the coin balance is visible, but
		 * there is no lives countdown.
		 */
		public static final HudState defaults = new HudState(Mode.DEFAULT);

		public final boolean livesVisible, starsVisible, videoEnabled;
		/** Whether the lives button shows the time to the next life. */
		public final boolean showLivesCountdown;
		/** Whether the coins button shows the balance (else a plus that invites to buy). */
		public final boolean showCoinBalance;

		public HudState(Mode mode) {
			// A modal screen in a level keeps only the coins; each store shows what it sells.
			livesVisible = mode != Mode.MODAL && mode != Mode.BARRIER;
			starsVisible = mode != Mode.MODAL && mode != Mode.REFILL_LIVES;
			videoEnabled = mode == Mode.DEFAULT || mode == Mode.LEVEL_MAP;
			// For LEVEL_MAP every flag except showCoinBalance is true, so the map shows the
			// countdown and a plus on the coins button. MODAL turns everything off except the coin
			// balance.
			showLivesCountdown = mode == Mode.REFILL_LIVES || mode == Mode.LEVEL_MAP;
			showCoinBalance = mode != Mode.LEVEL_MAP;
		}
	}
}
