/*
 * The constructor only passes style.color to r.e. Size, position and z-order are left to the
 * owner.
 */
package app.ui.widget;

/**
 * Lies over the level map while a level-unlock animation plays: it takes the taps, so the level
 * buttons under it do not react. It has no size until its owner brings it to the front and sizes it.
 */
public class Overlay extends i.e.a.p.a.b {
    public Overlay(OverlayStyle style) {
        r.e(style.color);
    }
}
