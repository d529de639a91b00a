// Stand-in for the engine's ParticleEffect: its emitters, read from a .p file, images from an atlas.
package i.e.a.l.r;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class f_2 {
    /** The emitters. */
    public final i.e.a.q.a<h_2> a = new i.e.a.q.a<>();

    /** A copy with copies of the effect's emitters. */
    public f_2(f_2 effect) {
        for (h_2 emitter : effect.a) a.a(new h_2(emitter));
    }

    /**
     * Emitters are separated by blank lines, each starting with its name, then "- Section -" headers
     * with "key: value" lines; the lines under "- Image Path(s) -" name regions of the atlas.
     */
    public f_2(i.e.a.k.a effectFile, m_2 atlas) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(effectFile.j(), "UTF-8"))) {
            h_2 emitter = null;
            String section = "";
            for (String line; (line = in.readLine()) != null; ) {
                String t = line.trim();
                int colon = t.indexOf(':');
                if (t.isEmpty()) {
                    emitter = null;
                } else if (emitter == null) {
                    emitter = new h_2(t);
                    a.a(emitter);
                } else if (t.startsWith("- ") && t.endsWith("-")) {
                    section = t.substring(2, t.length() - 1).trim();
                } else if (colon > 0) {
                    emitter.set(section, t.substring(0, colon), t.substring(colon + 1).trim());
                } else if (section.startsWith("Image Path") && emitter.sprite == null) {
                    // Only an emitter's first image is used, while the engine keeps every listed
                    // image as its sprites.
                    String name = t.substring(Math.max(t.lastIndexOf('/'), t.lastIndexOf('\\')) + 1);
                    int dot = name.lastIndexOf('.');
                    n_2 region = atlas.findRegion(dot < 0 ? name : name.substring(0, dot));
                    if (region == null) {
                        throw new i.e.a.q.i_2("SpriteSheet missing image: " + t + " in " + effectFile.path);
                    }
                    emitter.sprite = new k_2(region);
                }
            }
        } catch (IOException e) {
            throw new i.e.a.q.i_2("Error loading effect: " + effectFile.path, e);
        }
        for (h_2 emitter : a) {
            if (emitter.sprite == null) throw new i.e.a.q.i_2("No image for emitter " + emitter.name + " in " + effectFile.path);
        }
    }

    /** Starts every emitter from the beginning. */
    public void q() {
        for (h_2 emitter : a) emitter.start();
    }
}
