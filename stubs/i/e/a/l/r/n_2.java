// Stand-in for the engine's TextureRegion: a rectangle of a texture.
package i.e.a.l.r;

import i.e.a.l.l_2;

public class n_2 {
    /** The texture. */
    public l_2 a;
    public int regionX, regionY;
    /** Width and height. */
    public int f, g;
    public boolean flipX, flipY;

    public n_2(l_2 texture) {
        this(texture, 0, 0, texture.width, texture.height);
    }

    public n_2(l_2 texture, int x, int y, int width, int height) {
        a = texture;
        regionX = x;
        regionY = y;
        f = width;
        g = height;
    }

    /** A part of the region, x and y relative to it. */
    public n_2(n_2 region, int x, int y, int width, int height) {
        this(region.a, region.regionX + x, region.regionY + y, width, height);
    }

    /** Toggles flipping. */
    public void a(boolean x, boolean y) {
        flipX ^= x;
        flipY ^= y;
    }

    public int b() {
        // A flip leaves this value as it is here; in the engine's TextureRegion a flip on x swaps
        // the texture coordinates, so this then gives the other edge.
        return regionX;
    }

    public int c() {
        return regionY;
    }

    /** Splits into tiles of the given size, row by row, dropping what does not fill a tile. */
    public n_2[][] g(int tileWidth, int tileHeight) {
        n_2[][] tiles = new n_2[g / tileHeight][f / tileWidth];
        for (int r = 0; r < tiles.length; r++) {
            for (int c = 0; c < tiles[r].length; c++) {
                tiles[r][c] = new n_2(this, c * tileWidth, r * tileHeight, tileWidth, tileHeight);
            }
        }
        return tiles;
    }
}
