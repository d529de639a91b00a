/*
 * Draws nothing of its own: it casts the batch to l_2, calls t, clears to white with zero alpha
 * through GLES20, then calls j.
 */
package app.render;

import android.opengl.GLES20;

import i.e.a.l.r.a;
import i.e.a.l.r.l_2;
import i.e.a.p.a.b;

public class ClearScreenAction extends b {

    public ClearScreenAction(ShareHelper shareHelper) {
    }

    @Override
    public void D(a batch, float parentAlpha) {

        l_2 sb = (l_2) batch;

        // Flush the batch before clearing
        sb.t();
        // Clear screen
        GLES20.glClearColor(1, 1, 1, 0);
        GLES20.glClear(16384);
        sb.j();
    }

}
