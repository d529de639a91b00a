/*
 * Implements VideoAd with no network behind it: isReady always answers false and show does
 * nothing.
 */
package app.core.video;

import android.app.Activity;
import android.content.Context;

/**
 * Used when no network is rolled: never ready.
 */
public class NoVideoAd implements VideoAd {
	@Override
	public boolean isReady(Context context) {
		return false;
	}

	@Override
	public void show(Activity activity) {
	}
}
