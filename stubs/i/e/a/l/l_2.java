// Stand-in for the engine's Texture: an image's size and filters (nothing is uploaded: there is no GL).
package i.e.a.l;

public class l_2 {
    /** Texture filter. */
    public enum a { Nearest, Linear }

    public final int width, height;
    public a minFilter = a.Nearest, magFilter = a.Nearest;

    public l_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Reads the size from the image file's header; a missing file fails with its name. */
    public l_2(i.e.a.k.a file) {
        this(size(file));
    }

    private l_2(int[] size) {
        this(size[0], size[1]);
    }

    private static int[] size(i.e.a.k.a file) {
        try (java.io.InputStream in = file.j()) {
            byte[] bytes = in.readAllBytes();
            return i_2.size(bytes, 0, bytes.length);
        } catch (java.io.IOException e) {
            throw new i.e.a.q.i_2("Error reading file: " + file.path, e);
        }
    }

    public l_2(i.e.a.l.t.o_2 data) {
        this(data.pixmap.a_4.b, data.pixmap.a_4.c);
    }

    /** Sets the min and mag filters. */
    public void p(a min, a mag) {
        minFilter = min;
        magFilter = mag;
    }
}
