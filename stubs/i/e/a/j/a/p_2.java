// Stand-in for the engine's AndroidNet (the game makes no network calls through it).
package i.e.a.j.a;

import app.core.scene.GdxAppActivity;

public class p_2 {
    public p_2(GdxAppActivity activity, d_2 config) {
    }
}
