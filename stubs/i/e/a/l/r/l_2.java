// Stand-in for the engine's SpriteBatch: keeps its state and counts render calls; draws nothing (no GL).
package i.e.a.l.r;

import i.e.a.l.t.p_2;

public class l_2 implements a {
    /** Whether begin was called without end. */
    public boolean e;
    /** The projection matrix. */
    public final i.e.a.n.j_2 g = new i.e.a.n.j_2();
    /** The tint. */
    public final i.e.a.l.a p = new i.e.a.l.a(1, 1, 1, 1);
    /** Render calls since begin: one per flush, as when the texture, shader or blending changes. */
    public int r;
    public p_2 shader;
    public int blendSrc = 770, blendDst = 771;
    private i.e.a.l.l_2 lastTexture;
    private int pending;

    @Override
    public void j() {
        // There is no check here; the engine's SpriteBatch throws when begin is called again
        // before end.
        r = 0;
        e = true;
    }

    @Override
    public void t() {
        u();
        lastTexture = null;
        e = false;
    }

    /** Dispose: frees the mesh and shader (GL work; there is none here). */
    public void a() {
    }

    /** Flush. */
    public void u() {
        if (pending > 0) {
            r++;
            pending = 0;
        }
    }

    /** Sets up the matrices (a GL job). */
    public void z() {
    }

    @Override
    public void r(n_2 region, float x, float y, float width, float height) {
        // Drawing before begin is not refused here, while the engine's SpriteBatch throws; a
        // texture change flushes the sprites counted so far, adding one to r.
        if (region.a != lastTexture) {
            u();
            lastTexture = region.a;
        }
        pending++;
    }

    @Override
    public void s(n_2 region, float x, float y, float originX, float originY, float width, float height,
                  float scaleX, float scaleY, float rotation) {
        r(region, x, y, width, height);
    }

    /** Sets the blend function. */
    public void v(int src, int dst) {
        if (src != blendSrc || dst != blendDst) {
            u();
            blendSrc = src;
            blendDst = dst;
        }
    }

    @Override
    public void w(float r, float g, float b, float a) {
        p.a_4 = r;
        p.b = g;
        p.c = b;
        p.d = a;
    }

    @Override
    public void x(i.e.a.l.a color) {
        p.e(color);
    }

    /** Sets the shader; null is the default one. */
    public void y(p_2 shader) {
        u();
        this.shader = shader;
    }
}
