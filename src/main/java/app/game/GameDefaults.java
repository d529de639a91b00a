/*
 * Holds a single constant, ZERO, which the static initializer sets to 0.
 */
package app.game;

public class GameDefaults {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
