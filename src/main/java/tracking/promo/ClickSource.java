/*
 * A single-value enum: DIRECT_CLICK is the only possible source.
 */
package tracking.promo;

/**
 * How a promo was reached, for tracking.
 */
public enum ClickSource {
    DIRECT_CLICK
}
