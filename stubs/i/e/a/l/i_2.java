// Stand-in for the engine's Pixmap: an image held as pixel bytes in memory.
package i.e.a.l;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class i_2 {
    /** Pixel format. */
    public enum a { RGB888, RGBA8888 }

    /** The pixel block's size: b = width, c = height. */
    public static class b {
        public final int b, c;

        public b(int width, int height) {
            this.b = width;
            this.c = height;
        }
    }

    public final b a_4;
    public final a format;
    private final ByteBuffer pixels;

    public i_2(int width, int height, a format) {
        this.a_4 = new b(width, height);
        this.format = format;
        this.pixels = ByteBuffer.allocateDirect(width * height * (format == a.RGBA8888 ? 4 : 3))
                .order(ByteOrder.nativeOrder());
    }

    /** Takes its size from the PNG or JPEG image in the bytes; pixels start blank (no decoder here). */
    public i_2(byte[] data, int offset, int length) {
        this(size(data, offset, length));
    }

    private i_2(int[] size) {
        // Images here always come out as RGBA8888, while the engine keeps the file's own format,
        // such as RGB888 for a JPEG.
        this(size[0], size[1], a.RGBA8888);
    }

    /** The pixels, row by row, as GL reads them. */
    public ByteBuffer s() {
        return pixels;
    }

    /** Dispose: the memory goes with the object. */
    public void a() {
    }

    /** Width and height from a PNG (IHDR) or JPEG (SOF marker) header. */
    public static int[] size(byte[] d, int off, int len) {
        if (len > 24 && (d[off] & 0xff) == 0x89 && d[off + 1] == 'P' && d[off + 2] == 'N' && d[off + 3] == 'G') {
            return new int[]{int32(d, off + 16), int32(d, off + 20)};
        }
        if (len > 4 && (d[off] & 0xff) == 0xff && (d[off + 1] & 0xff) == 0xd8) {
            for (int i = off + 2; i + 9 < off + len; ) {
                int marker = d[i + 1] & 0xff, seg = ((d[i + 2] & 0xff) << 8) | (d[i + 3] & 0xff);
                if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
                    return new int[]{((d[i + 7] & 0xff) << 8) | (d[i + 8] & 0xff), ((d[i + 5] & 0xff) << 8) | (d[i + 6] & 0xff)};
                }
                i += 2 + seg;
            }
        }
        // Other formats fail here, though the engine's decoder also reads BMP, TGA and GIF.
        throw new i.e.a.q.i_2("Couldn't load image: not a PNG or JPEG");
    }

    private static int int32(byte[] d, int i) {
        return ((d[i] & 0xff) << 24) | ((d[i + 1] & 0xff) << 16) | ((d[i + 2] & 0xff) << 8) | (d[i + 3] & 0xff);
    }
}
