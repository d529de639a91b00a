package app.render;

import i.e.a.l.r.n_2;

public class TextureLayout {

    public TextureLayout(n_2 backgroundTexture, n_2 foregroundTexture, String artifact) {
    }
}
