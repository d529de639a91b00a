// Stand-in for the engine's TextureAtlas: reads the text .atlas format; page images give only their size.
package i.e.a.l.r;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import i.e.a.l.l_2;

public class m_2 {
    public final List<b> regions = new ArrayList<>();

    /** Pages (after a blank line: image name, then size/format/filter/repeat), then regions with their lines. */
    public m_2(i.e.a.k.a packFile) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(packFile.j(), "UTF-8"))) {
            l_2 page = null;
            b region = null;
            boolean newPage = true;
            for (String line; (line = in.readLine()) != null; ) {
                String t = line.trim();
                int colon = t.indexOf(':');
                if (t.isEmpty()) {
                    newPage = true;
                } else if (colon < 0 && newPage) {
                    page = new l_2(packFile.sibling(t));
                    region = null;
                    newPage = false;
                } else if (colon < 0) {
                    region = new b(page, t);
                    regions.add(region);
                } else if (region != null) {
                    String key = t.substring(0, colon).trim();
                    String[] v = t.substring(colon + 1).trim().split("\\s*,\\s*");
                    region.set(key, v);
                }
            }
        } catch (IOException e) {
            throw new i.e.a.q.i_2("Error reading pack file: " + packFile.path, e);
        }
    }

    /** The first region with the name, or null. */
    public b findRegion(String name) {
        for (b region : regions) {
            if (region.name.equals(name)) return region;
        }
        return null;
    }

    /** A region of an atlas page. */
    public static class b extends n_2 {
        public final String name;
        public int index = -1;
        /** Packed width and height. */
        public int l, m;
        /** Original width and height. */
        public int n, o;
        public float offsetX, offsetY;
        /** Whether the region is stored rotated. */
        public boolean p;
        /** Nine-patch splits, or null. */
        public int[] r;

        public b(l_2 page, String name) {
            super(page, 0, 0, 0, 0);
            this.name = name;
        }

        void set(String key, String[] v) {
            switch (key) {
                // Only the flag is kept; the engine's atlas region swaps its width and height when
                // rotated, while here f and g keep the values from the size line.
                case "rotate": p = v[0].equals("true"); break;
                case "xy": regionX = Integer.parseInt(v[0]); regionY = Integer.parseInt(v[1]); break;
                case "size": f = l = n = Integer.parseInt(v[0]); g = m = o = Integer.parseInt(v[1]); break;
                case "split": r = new int[]{Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3])}; break;
                case "orig": n = Integer.parseInt(v[0]); o = Integer.parseInt(v[1]); break;
                case "offset": offsetX = Integer.parseInt(v[0]); offsetY = Integer.parseInt(v[1]); break;
                case "index": index = Integer.parseInt(v[0]); break;
                // Other keys, such as bounds, offsets or pad, are dropped here, though the
                // engine's reader uses them.
                default:
            }
        }
    }

    /** A sprite of an atlas region. */
    public static class c extends k_2 {
        public final b region;

        public c(b region) {
            super(region);
            this.region = region;
        }
    }
}
