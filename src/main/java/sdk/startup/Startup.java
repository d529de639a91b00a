/*
 * Stores the application context, not the one passed in, in AppUtils.context, so passing an
 * activity does not keep that activity.
 */
package sdk.startup;

import android.content.Context;

import app.common.util.AppUtils;

/**
 * App start of the common library: keeps the application context for AppUtils.getContext().
 * Called from the Application hook and from activities that can start without it.
 */
public class Startup {
    public static void init(Context context) {
        AppUtils.context = context.getApplicationContext();
    }
}
