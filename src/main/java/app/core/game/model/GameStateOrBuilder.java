package app.core.game.model;

/**
 * The state synced to the cloud, as a built GameState or one being built.
 */
public interface GameStateOrBuilder extends i.h.f.x {
}
