/*
 * Looks up a layout id by name at run time and inflates it with no parent view.
 */
package support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflates a view from a layout resource given by name; null when the app has no such layout.
 */
public class ViewFactory {
    public static View create(Context context, String layoutName) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        int id = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
        return id == 0 ? null : LayoutInflater.from(context).inflate(id, null);
    }
}
