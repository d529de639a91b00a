/*
 * color starts as the shared constant i.e.a.l.a.k.
 */
package app.ui.widget;

/**
 * The look of an Overlay: the colour it lays over what lies under it, clear unless a theme sets one.
 */
public class OverlayStyle {
    public i.e.a.l.a color = i.e.a.l.a.k;
}
