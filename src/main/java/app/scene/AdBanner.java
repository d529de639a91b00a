/*
 * Keeps the activity it was created with and holds no other state or behaviour.
 */
package app.scene;

import android.app.Activity;

/** A banner ad for a dialog, loaded for the activity; the dialog gives it a row. */
public class AdBanner {
	public final Activity activity;

	public AdBanner(Activity activity) {
		this.activity = activity;
	}
}
