package app.render;

import app.game.progress.SceneMode;
import i.e.a.l.r.n_2;

/**
 * The stage's star layout: the earned and empty star regions, the particle effect that marks an
 * earned star, and the mode the level flow last applied.
 */
public class TextureLayout {

    public final n_2 backgroundTexture;
    public final n_2 foregroundTexture;
    public final String artifact;
    public SceneMode mode;

    public TextureLayout(n_2 backgroundTexture, n_2 foregroundTexture, String artifact) {
        this.backgroundTexture = backgroundTexture;
        this.foregroundTexture = foregroundTexture;
        this.artifact = artifact;
    }

    public void apply(SceneMode mode) {
        this.mode = mode;
    }
}
