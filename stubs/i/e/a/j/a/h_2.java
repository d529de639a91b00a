// Stand-in for the engine's AndroidFileHandle: an Internal file read from the APK's assets.
package i.e.a.j.a;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;


public class h_2 extends i.e.a.k.a {
    public final AssetManager assets;
    public final i.e.a.c.a type;

    public h_2(AssetManager assets, String path, i.e.a.c.a type) {
        super(path);
        this.assets = assets;
        this.type = type;
    }

    @Override
    public h_2 sibling(String name) {
        // A path with no slash gives just the name, whereas the engine's sibling of the root
        // throws.
        int slash = path.lastIndexOf('/');
        return new h_2(assets, path.substring(0, slash + 1) + name, type);
    }

    @Override
    public InputStream j() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new i.e.a.q.i_2("Error reading file: " + path + " (" + type + ")", e);
        }
    }
}
