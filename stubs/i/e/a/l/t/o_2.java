// Stand-in for the engine's PixmapTextureData: the pixmap a texture is made from.
package i.e.a.l.t;

import i.e.a.l.i_2;

public class o_2 {
    public final i_2 pixmap;

    public o_2(i_2 pixmap, i_2.a format, boolean useMipMaps, boolean disposePixmap, boolean managed) {
        // The other arguments are dropped here; the engine's class keeps them.
        this.pixmap = pixmap;
    }
}
