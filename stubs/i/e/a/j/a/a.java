// Stand-in for the engine activity's own lifecycle listener (it pauses audio; there is no audio device here).
package i.e.a.j.a;

import app.core.scene.GdxAppActivity;

public class a implements i.e.a.g_2 {
    public a(GdxAppActivity activity) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void a() {
    }
}
