/*
 * MODE is a compile-time constant, so callers must be recompiled to see a change to it.
 */
package util;

/**
 * The build type. 0 is the release build, in which debug-only branches do nothing.
 */
public class BuildFlags {
    public static final int MODE = 0;
}
