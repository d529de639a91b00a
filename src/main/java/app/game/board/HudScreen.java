package app.game.board;

/** A screen over which the HUD (stars, lives, coins) is shown. */
public interface HudScreen {
}
