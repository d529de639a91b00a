package app.game.board.screens;

/** Marks the start screen, where the activity's overlay view is shown. */
public interface StartScreen {
}
