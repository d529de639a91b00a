package app.game.board.screens;

/** A short message shown over the current screen. */
public interface MessageScreen {
	/** Told when the message closes. */
	interface Callback {
	}
}
