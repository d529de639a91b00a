/*
 * Makes a view visible and grows its width linearly toward a given width, then hands sizing back
 * to the content with WRAP_CONTENT on the last frame.
 */
package animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class WidthExpandAnimation extends Animation {
    public final View view;
    public final int targetWidth;

    public WidthExpandAnimation(MarginAnimator marginAnimator, View view, int width) {
        this.view = view;
        this.targetWidth = width;
    }

    @Override // android.view.animation.Animation
    public void applyTransformation(float f, Transformation transformation) {
        this.view.setVisibility(View.VISIBLE);
        if (f >= 1.0f) {
            this.view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Never below 1 pixel: target 200 gives 1 at f 0 and 100 at f 0.5; the final
            // WRAP_CONTENT width may differ from the target.
            this.view.getLayoutParams().width = Math.max(1, (int) (((float) this.targetWidth) * f));
        }
        this.view.requestLayout();
    }

    @Override // android.view.animation.Animation
    public boolean willChangeBounds() {
        return true;
    }
}
