/*
 * Runnable that finishes the activity held by an instant-app result handler;
 * InstantAppResultHandler posts it to the UI thread when the result is false.
 */
package app.game;

import com.zalnonex.match.InstantAppActivity;

public final class ActivityFinisher implements Runnable {
	public final InstantAppActivity.ResultHandler activity;

	public ActivityFinisher(InstantAppActivity.ResultHandler activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.activity.finish();
	}
}
