/*
 * Layout modes for TextureLayout.apply; DEFAULT is the only mode.
 */
package app.game.progress;

/**
 * Stage layout modes handed to TextureLayout.apply.
 */
public enum SceneMode {
  DEFAULT
}
