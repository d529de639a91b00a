package app.render;

import android.opengl.GLES20;


import i.e.a.l.a;
import i.e.a.l.i_2;
import i.e.a.l.r.l_2;
import i.e.a.l.r.n_2;
import i.e.a.l.t.c;
import i.e.a.p.a.b;
import i.e.a.p.a.l.m_2;
import i.e.a.q.f_2;

public class OffscreenRenderer implements f_2 {

    private final l_2 batch = new l_2();
    public c frameBuffer;
    private final n_2 texture;
    public final m_2 renderable;
    public a clearColor = a.k;

    public OffscreenRenderer(int width, int height, i_2.a format) {

        frameBuffer = new c(format, width, height, false);
        texture = new n_2((i.e.a.l.l_2) frameBuffer.a_4.h());
        texture.a(false, true);
        i.e.a.n.j_2 projectionMatrix = new i.e.a.n.j_2();
        projectionMatrix.f(0f, 0f, width, height);
        if (batch.e) {
            batch.u();
        }
        batch.g.d(projectionMatrix);
        if (batch.e) {
            batch.z();
        }
        renderable = new m_2(texture);
    }

    /**
     * clearColor must be set before this call; root is drawn with parent alpha 1.
     */
    public void render(b root) {
        frameBuffer.p();

        // Clear buffer
        GLES20.glClearColor(clearColor.a_4, clearColor.b, clearColor.c, clearColor.d);
        GLES20.glClear(16384);

        // Draw the actor into the frame buffer
        batch.j();
        root.D(batch, 1);
        batch.t();
        frameBuffer.t();
    }

    /**
     * Releases the frame buffer and the batch once, and repeat calls do nothing. After this, render
     * throws NullPointerException because frameBuffer is null.
     */
    @Override
    public void a() {
        if (frameBuffer != null) {
            frameBuffer.a();
            frameBuffer = null;
            batch.a();
        }
    }

}
