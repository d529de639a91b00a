/*
 * A tween action that moves a label's font scale from start to end. obtain fetches an instance
 * through Engine.action and sets its fields. e resets current to start. f interpolates linearly
 * and applies each value to the target through h0.
 */
package app.render;

import app.core.engine.Engine;
import i.e.a.p.a.j.s;
import i.e.a.p.a.k.h_2;

public class FontScaleTween extends s {

    /**
     * obtain overwrites both defaults, so an instance reused through obtain never keeps the
     * previous endpoints.
     */
    private float start = 0f;
    private float end = 1f;
    /**
     * The value last applied to the label.
     */
    private float current;

    /**
     * The duration goes into the inherited field d.
     */
    public static FontScaleTween obtain(float start, float end, float duration) {
        FontScaleTween t = Engine.action(FontScaleTween.class);
        t.start = start;
        t.end = end;
        t.d = duration;
        return t;
    }

    @Override
    public void e() {
        current = start;
    }

    /**
     * The endpoints are assigned exactly at 0 and 1. For example, start 2, end 5 and percent 0.4
     * give 3.2. a_4 must be an h_2 or the cast throws ClassCastException.
     */
    @Override
    public void f(float percent) {
        // The exact endpoint checks keep float rounding in start + (end - start) * percent away
        // from the first and last frames.
        if (percent == 0f) {
            current = start;
        } else if (percent == 1f) {
            current = end;
        } else {
            current = start + (end - start) * percent;
        }
        h_2 label = (h_2) a_4;
        label.h0(current);
    }

}
