/*
 * A single observable holder of the ads switch, loaded from preferences when the class is first
 * used.
 */
package app.core;

import android.database.DataSetObservable;

import util.Storage;

/**
 * Whether the game shows ads. adsTime, kept as "ads_time" in Storage, is 0 once ads are turned
 * off (1 while they are on, the default); observers hear each change through notifyChanged.
 */
public class AdsSettings extends DataSetObservable {
	public static final AdsSettings INSTANCE = new AdsSettings();
	/**
	 * This is read once, when INSTANCE is created; any non-zero value, not only 1, leaves ads on.
	 */
	public long adsTime = Storage.instance.prefs().prefs.getLong("ads_time", 1L);

	public boolean areAdsEnabled() {
		return adsTime != 0;
	}
}
