/*
 * Builds a VIEW intent for the market URI of the activity's own package, marks it browsable, and
 * starts it from that activity.
 */
package app.scene;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Offers the full app from the instant app: opens its store page. */
public final class InstantAppLauncher {
	public static void launch(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		activity.startActivity(intent);
	}
}
