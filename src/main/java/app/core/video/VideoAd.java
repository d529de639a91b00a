/*
 * Each network has its own implementation. isReady takes a Context, and show takes the Activity to
 * present on.
 */
package app.core.video;

import android.app.Activity;
import android.content.Context;

/**
 * A rewarded video from one ad network. A video watched to the end is reported to
 * MainActivityWithAds.onVideoRewarded.
 */
public interface VideoAd {
	boolean isReady(Context context);

	void show(Activity activity);
}
