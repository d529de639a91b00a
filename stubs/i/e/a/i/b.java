// Stand-in for the engine's Sound.
package i.e.a.i;

public interface b {
    /** Plays the sound at the volume (0..1). */
    void e(float volume);
}
