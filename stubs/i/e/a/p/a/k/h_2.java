// Stand-in for the engine's Label: text in a font, with a font scale, alignment and wrapping; its
// preferred size comes from the font's metrics. Nothing is drawn.
package i.e.a.p.a.k;

import java.util.ArrayList;
import java.util.List;

public class h_2 extends Widget {
    /** A spare colour. */
    public static final i.e.a.l.a H = new i.e.a.l.a();

    public a style;
    /** The text. */
    public final StringBuilder x = new StringBuilder();
    /** Wrap. */
    public boolean B;
    public float fontScaleX = 1, fontScaleY = 1;
    public int labelAlign = i.e.a.p.a.b.Align.left, lineAlign = i.e.a.p.a.b.Align.left;
    /** The lines as laid out. */
    public List<String> lines = new ArrayList<>();

    public h_2(CharSequence text, a style) {
        this.style = style;
        if (text != null) x.append(text);
        W(i(), c());
    }

    public h_2(CharSequence text, i.e.a.l.r.b font) {
        this(text, new a(font, null));
    }

    /** Sets the text. */
    public void j0(CharSequence text) {
        if (text == null) text = "";
        if (x.toString().contentEquals(text)) return;
        x.setLength(0);
        x.append(text);
        e();
    }

    /** Sets the alignment of the text in the label and of the lines among themselves. */
    public void g0(int labelAlign, int lineAlign) {
        this.labelAlign = labelAlign;
        this.lineAlign = lineAlign;
        d0();
    }

    /** Sets the font scale. */
    public void h0(float scale) {
        fontScaleX = fontScaleY = scale;
        e();
    }

    private float textWidth(CharSequence text) {
        return style.font == null ? 0 : style.font.width(text) * fontScaleX;
    }

    /** Breaks the text into lines, wrapping at the width when wrap is on. */
    private List<String> breakLines(float width) {
        List<String> result = new ArrayList<>();
        for (String paragraph : x.toString().split("\n", -1)) {
            if (!B || width <= 0) {
                result.add(paragraph);
                continue;
            }
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && textWidth(candidate) > width) {
                    result.add(line.toString());
                    line.setLength(0);
                    line.append(word);
                } else {
                    line.setLength(0);
                    line.append(candidate);
                }
            }
            result.add(line.toString());
        }
        return result;
    }

    @Override
    public void j() {
        lines = breakLines(k);
    }

    @Override
    public float i() {
        if (B) return 0;
        float width = 0;
        // No background padding is added, unlike the engine's.
        for (String line : breakLines(0)) width = Math.max(width, textWidth(line));
        return width;
    }

    @Override
    public float c() {
        float lineHeight = style.font == null ? 0 : style.font.data.lineHeight * fontScaleY;
        // Lines times line height only; the engine's also adds twice the font's descent and any
        // background padding.
        return breakLines(k).size() * lineHeight;
    }

    /** The label style: the font and its colour. */
    public static class a {
        public i.e.a.l.r.b font;
        /** Font colour. */
        public i.e.a.l.a c;

        public a(i.e.a.l.r.b font, i.e.a.l.a fontColor) {
            this.font = font;
            c = fontColor;
        }
    }
}
