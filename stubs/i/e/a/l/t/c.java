// Stand-in for the engine's FrameBuffer: an offscreen target with a colour texture of its size.
package i.e.a.l.t;

import i.e.a.l.i_2;
import i.e.a.l.l_2;

public class c {
    /** Colour attachments; the first is the colour buffer texture. */
    public final i.e.a.q.a<l_2> a_4 = new i.e.a.q.a<>();

    /**
     * The format and depth flag are ignored here; the engine's FrameBuffer builds its attachments
     * from them.
     */
    public c(i_2.a format, int width, int height, boolean hasDepth) {
        a_4.a(new l_2(width, height));
    }

    /** Begin: binding is a GL job, and there is no GL here. */
    public void p() {
    }

    /** End. */
    public void t() {
    }

    /** Dispose. */
    public void a() {
    }
}
