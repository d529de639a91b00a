// Stand-in for the engine's BitmapFont: glyph metrics read from a BMFont text file; draws nothing.
package i.e.a.l.r;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class b {
    public final a data;
    public final i.e.a.q.a<n_2> regions;
    public final boolean integer;

    public b(a data, i.e.a.q.a<n_2> regions, boolean integer) {
        this.data = data;
        this.regions = regions;
        this.integer = integer;
    }

    /** The width of a line of text: the sum of the glyphs' advances. */
    public float width(CharSequence text) {
        // Kerning and font scale are ignored, and characters without a glyph add nothing. The
        // engine measures text through a GlyphLayout, which applies both.
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            c glyph = data.glyphs.get((int) text.charAt(i));
            if (glyph != null) width += glyph.xadvance;
        }
        return width;
    }

    /** The font file: line height, baseline and glyphs, read from info/common/page/chars/char lines. */
    public static class a {
        private static final Pattern PAIR = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");
        public final boolean flip;
        public float lineHeight, base;
        public final Map<Integer, c> glyphs = new HashMap<>();

        public a(i.e.a.k.a fontFile, boolean flip) {
            // flip is kept but changes no metric here, while the engine's font data negates line
            // height and y offsets when flipped.
            this.flip = flip;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(fontFile.j(), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    Map<String, String> v = new HashMap<>();
                    for (Matcher m = PAIR.matcher(line); m.find(); ) v.put(m.group(1), m.group(2));
                    if (line.startsWith("common ")) {
                        lineHeight = Integer.parseInt(v.get("lineHeight"));
                        base = Integer.parseInt(v.get("base"));
                    } else if (line.startsWith("char ")) {
                        c glyph = new c();
                        glyph.id = Integer.parseInt(v.get("id"));
                        glyph.x = Integer.parseInt(v.get("x"));
                        glyph.y = Integer.parseInt(v.get("y"));
                        glyph.width = Integer.parseInt(v.get("width"));
                        glyph.height = Integer.parseInt(v.get("height"));
                        glyph.xoffset = Integer.parseInt(v.get("xoffset"));
                        glyph.yoffset = Integer.parseInt(v.get("yoffset"));
                        glyph.xadvance = Integer.parseInt(v.get("xadvance"));
                        glyphs.put(glyph.id, glyph);
                    }
                }
            } catch (IOException | RuntimeException e) {
                throw new i.e.a.q.i_2("Error loading font file: " + fontFile.path, e);
            }
        }
    }

    /** A glyph's place in the font image and its metrics. */
    public static class c {
        public int id, x, y, width, height, xoffset, yoffset, xadvance;
    }
}
