// Stand-in for the engine's Files interface and its FileType.
package i.e.a;

public interface c {
    /** Where a file lives; Internal files are the APK's assets. */
    enum a { Internal }
}
