// Stand-in for the engine's Android audio: there is no sound device, so sounds only count their plays.
package i.e.a.j.a;

import java.io.IOException;
import java.io.InputStream;

import app.core.scene.GdxAppActivity;

public class s {
    public s(GdxAppActivity activity, d_2 config) {
    }

    /** A sound file; play records the call. */
    public static class a implements i.e.a.i.b {
        public final String path;
        public int plays;
        public float volume;

        /** Opens the file once, so a missing one fails with its name. */
        public a(i.e.a.k.a file) {
            try (InputStream in = file.j()) {
                path = file.path;
            } catch (IOException e) {
                throw new i.e.a.q.i_2("Error reading file: " + file.path, e);
            }
        }

        @Override
        public void e(float volume) {
            // No id is returned, unlike the engine's Sound.play, which gives the id of the playing
            // instance.
            plays++;
            this.volume = volume;
        }
    }
}
