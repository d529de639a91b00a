// Stand-in for the engine's TextureLoader (its parameter type).
package i.e.a.h.f;

import i.e.a.l.l_2;

public class o_2 {
    /** Parameters of a texture: c and d are the min and mag filters. */
    public static class b {
        public l_2.a c = l_2.a.Nearest, d = l_2.a.Nearest;
    }
}
