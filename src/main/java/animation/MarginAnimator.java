/*
 * Animates a view's four margins from their current values to given targets over 200 ms.
 * animateMargins reads the starting margins once, builds an anonymous Animation that rewrites the
 * layout params and requests layout on every frame, and starts it on the view. A call made while
 * an earlier animation on that view is still running does nothing.
 */
package animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MarginAnimator {
    public ViewGroup container;

    public MarginAnimator(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    /**
     * The view's layout params must be MarginLayoutParams or the cast throws ClassCastException;
     * the listener may be null.
     */
    public void animateMargins(final View view, final int left, final int top, final int right, final int bottom, final Animation.AnimationListener animationListener) {
        // Only start when the view has no animation running.
        if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            final int startLeft = marginLayoutParams.leftMargin;
            final int startRight = marginLayoutParams.rightMargin;
            final int startTop = marginLayoutParams.topMargin;
            final int startBottom = marginLayoutParams.bottomMargin;
            // Deltas may be negative, in which case the margin shrinks toward the target.
            final int deltaLeft = left - startLeft;
            final int deltaRight = right - startRight;
            final int deltaTop = top - startTop;
            final int deltaBottom = bottom - startBottom;
            Animation marginAnimation = new Animation() {

                @Override // android.view.animation.Animation
                public void applyTransformation(float f, Transformation transformation) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // Frames at or past the end set the exact targets, so truncation in the
                    // interpolated branch never leaves the final margin a pixel short.
                    if (f >= 1.0f) {
                        marginLayoutParams.leftMargin = left;
                        marginLayoutParams.rightMargin = right;
                        marginLayoutParams.topMargin = top;
                        marginLayoutParams.bottomMargin = bottom;
                    } else {
                        // The int cast truncates toward zero: start 10, target 50, f 0.5 gives 10
                        // + 20 = 30; start 50, target 10, f 0.3 gives 50 + (int) -12.0 = 38.
                        marginLayoutParams.leftMargin = startLeft + ((int) (((float) deltaLeft) * f));
                        marginLayoutParams.rightMargin = startRight + ((int) (((float) deltaRight) * f));
                        marginLayoutParams.topMargin = startTop + ((int) (((float) deltaTop) * f));
                        marginLayoutParams.bottomMargin = startBottom + ((int) (f * ((float) deltaBottom)));
                    }
                    view.requestLayout();
                }

                @Override // android.view.animation.Animation
                public boolean willChangeBounds() {
                    return true;
                }
            };
            marginAnimation.setDuration(200L);
            if (animationListener != null) {
                marginAnimation.setAnimationListener(animationListener);
            }
            view.startAnimation(marginAnimation);
        }
    }
}
