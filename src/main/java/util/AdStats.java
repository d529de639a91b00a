/*
 * One static counter shared across the process, starting at zero.
 */
package util;

/**
 * Ad counters kept for the ad code.
 */
public class AdStats {
    public static int count;
}
