/*
 * Holds a reference to the ad-enabled main activity and has no behavior of its own.
 */
package app.game;

import com.zalnonex.match.MainActivityWithAds;

public final class AdsHolder {
	public final MainActivityWithAds activity;

	public AdsHolder(MainActivityWithAds activity) {
		this.activity = activity;
	}

}
