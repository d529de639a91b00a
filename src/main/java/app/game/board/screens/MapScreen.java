package app.game.board.screens;

/** Marks the level map, where the activity's overlay view is shown. */
public interface MapScreen {
}
