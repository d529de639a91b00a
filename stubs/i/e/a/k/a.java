// Stand-in for the engine's FileHandle: a file on the device's file system.
package i.e.a.k;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import i.e.a.q.i_2;

public class a {
    public final File file;
    public final String path;

    public a(File file) {
        this.file = file;
        this.path = file.getPath();
    }

    protected a(String path) {
        this.file = new File(path);
        this.path = path;
    }

    public File c() {
        return file;
    }

    /** A file in the same folder. */
    public a sibling(String name) {
        // With no parent folder this gives just the name, whereas the engine's sibling of the root
        // throws.
        return new a(new File(file.getParentFile(), name));
    }

    /** Opens the file; a missing file fails with the file's name. */
    public InputStream j() {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new i_2("Error reading file: " + path, e);
        }
    }
}
