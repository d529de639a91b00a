// Stand-in for the engine's PixmapIO PNG encoder: writes a plain PNG with java.util.zip.
package i.e.a.l;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class k_2 {
    public final Deflater b = new Deflater();
    private final ByteArrayOutputStream buffer;

    public k_2(int initialBufferSize) {
        buffer = new ByteArrayOutputStream(initialBufferSize);
    }

    /** Writes the pixmap as an 8-bit RGB(A) PNG; rows are flipped, since GL reads them bottom-up. */
    public void j(i.e.a.k.a file, i_2 pixmap) throws IOException {
        int w = pixmap.a_4.b, h = pixmap.a_4.c, bpp = pixmap.format == i_2.a.RGBA8888 ? 4 : 3;
        ByteBuffer pixels = pixmap.s();
        byte[] row = new byte[w * bpp];
        buffer.reset();
        b.reset();
        DeflaterOutputStream z = new DeflaterOutputStream(buffer, b);
        for (int y = h - 1; y >= 0; y--) {
            // Every row gets filter type 0 (none), while the engine's encoder applies the Paeth
            // filter.
            z.write(0);
            pixels.position(y * row.length);
            pixels.get(row);
            z.write(row);
        }
        z.finish();
        pixels.position(0);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file.c()))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            // RGB888 pixmaps are written as color type 2, while the engine's encoder always writes
            // RGBA (type 6).
            ByteBuffer header = ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) (bpp == 4 ? 6 : 2));
            chunk(out, "IHDR", header.array());
            chunk(out, "IDAT", buffer.toByteArray());
            chunk(out, "IEND", new byte[0]);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
