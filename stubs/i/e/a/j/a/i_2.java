// Stand-in for the engine's AndroidFiles: Internal files come from the APK's assets.
package i.e.a.j.a;

import android.content.res.AssetManager;

public class i_2 implements i.e.a.c {
    public final AssetManager c_3;

    public i_2(AssetManager assets, String localPath) {
        // localPath is ignored here, while the engine keeps it as the root of Local files.
        this.c_3 = assets;
    }
}
