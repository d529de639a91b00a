// Stand-in for the engine's FillResolutionStrategy: the game view takes all the space it is given.
package i.e.a.j.a.u;

import android.view.View;

public class a {
    /** The view's size from its measure specs. */
    public int[] a(int widthMeasureSpec, int heightMeasureSpec) {
        return new int[]{View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)};
    }
}
