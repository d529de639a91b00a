/*
 * A plain mutable holder; Analytics.logHit reads its four fields.
 */
package util;

/**
 * One analytics hit: category, action, label and value, as services.Analytics.trackEvent takes them.
 */
public class TrackEvent {
    public String category;
    public String action;
    public String label;
    public long value;
}
