package app.scene;

/** A popup: shown over a screen, it leaves the activity's overlay view as it is. */
public interface Popup {
}
