package app.game.popups;

/** A popup that still shows or hides the activity's overlay view like a screen does. */
public interface HudPopup {
}
