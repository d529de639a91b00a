// Stand-in for the engine's AndroidGraphics: the game view (a plain View, no GL), its size and frame time.
package i.e.a.j.a;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.core.scene.GdxAppActivity;

public class l_2 {
    /** The game view. */
    public final View a_4;
    /** Width and height (c_3) of the game, in pixels. */
    public int width, c_3;
    /** Seconds since the last frame. */
    public float deltaTime;

    public l_2(final GdxAppActivity activity, d_2 config, final i.e.a.j.a.u.a strategy) {
        a_4 = new View(activity) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int[] size = strategy.a(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(size[0], size[1]);
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return activity.input.onTouch(event);
            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                return activity.input.onKey(keyCode, true) || super.onKeyDown(keyCode, event);
            }

            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                return activity.input.onKey(keyCode, false) || super.onKeyUp(keyCode, event);
            }
        };
        a_4.setFocusable(true);
        a_4.setFocusableInTouchMode(true);
    }

    /** Request rendering: frames already run continuously while the activity is resumed. */
    public void c() {
    }
}
