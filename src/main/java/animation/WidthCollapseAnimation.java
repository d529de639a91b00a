/*
 * Shrinks a view's width linearly from a given start width to zero, then hides it with GONE and
 * resets its width to WRAP_CONTENT so it no longer holds a fixed pixel width.
 */
package animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class WidthCollapseAnimation extends Animation {
    public final View view;
    public final int startWidth;

    public WidthCollapseAnimation(MarginAnimator marginAnimator, View view, int width) {
        this.view = view;
        this.startWidth = width;
    }

    @Override // android.view.animation.Animation
    public void applyTransformation(float f, Transformation transformation) {
        if (f >= 1.0f) {
            this.view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.view.setVisibility(View.GONE);
            return;
        }
        // Example: start 300, f 0.25 gives 225. Once the product truncates to 0, as with 300 at f
        // 0.999, the view is hidden before the last frame.
        int width = (int) (((float) this.startWidth) * (1.0f - f));
        if (width != 0) {
            this.view.getLayoutParams().width = width;
            this.view.requestLayout();
            return;
        }
        this.view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.view.setVisibility(View.GONE);
    }

    @Override // android.view.animation.Animation
    public boolean willChangeBounds() {
        return true;
    }
}
