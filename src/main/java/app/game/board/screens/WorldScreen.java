package app.game.board.screens;

/** Marks a world overview, where the activity's overlay view is shown. */
public interface WorldScreen {
}
