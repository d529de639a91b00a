package app.game.board;

/**
 * Marks dialogs that hand the player a booster.
 */
public interface GiftResultListener {
}
