/*
 * Decorates another VideoAd and forwards both calls inside a try.
 */
package app.core.video;

import android.app.Activity;
import android.content.Context;

import util.Checks;

/**
 * Keeps an ad network's exceptions out of the game: they are logged, and the video counts as not
 * ready.
 */
public class SafeVideoAd implements VideoAd {
	public final VideoAd delegate;

	public SafeVideoAd(VideoAd delegate) {
		this.delegate = delegate;
	}

	@Override
	public boolean isReady(Context context) {
		// Only RuntimeExceptions are caught; Errors still propagate to the caller.
		try {
			return delegate.isReady(context);
		} catch (RuntimeException e) {
			Checks.logError("video ad isReady failed", e);
			return false;
		}
	}

	@Override
	public void show(Activity activity) {
		try {
			delegate.show(activity);
		} catch (RuntimeException e) {
			// A failed show is logged and the call returns normally.
			Checks.logError("video ad show failed", e);
		}
	}
}
