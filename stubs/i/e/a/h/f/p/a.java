// Stand-in for the engine's InternalFileHandleResolver: asset names are files in the APK's assets.
package i.e.a.h.f.p;

import app.core.engine.Engine;
import i.e.a.j.a.h_2;
import i.e.a.j.a.i_2;

public class a {
    public h_2 a(String name) {
        return new h_2(((i_2) Engine.files).c_3, name, i.e.a.c.a.Internal);
    }
}
