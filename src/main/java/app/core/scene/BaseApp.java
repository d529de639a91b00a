/*
 * Only the first seven members are abstract. Every default either does nothing or answers as if
 * the feature were missing, except the two billing checks, which default to true.
 */
package app.core.scene;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import util.Callback;
import util.TrackEvent;

/**
 * The platform the game runs on: ads, stats, analytics, sharing, sound and the exit flow. Each
 * game activity builds one (GameActivity.createBaseApp); the stage, the controller and the tracker
 * call it. A member one platform lacks does nothing there.
 */
public interface BaseApp {
	void setSoundEnabled(boolean enabled);

	void reportStats(i.h.f.f_2 stats);

	void trackEvent(String category, String action, String label, long value);

	View createView(String layoutName);

	String getFeedbackMessage();

	/** Leaves the game (the back key on the main menu). */
	void exit();

	/** Starts a share (chooser) intent. */
	void share(Intent intent);

	/** Each implementation already holds its activity. */
	default void attach(Activity activity) {
	}

	/** Turns interstitials on and sets the earliest time (ms) they may show. */
	default void setAdsEnabled(boolean enabled, long earliestUse) {
	}

	/**
	 * The default answers false at once, on the calling thread, so the caller carries on as if no
	 * ad was shown.
	 */
	default void showInterstitial(boolean async, Callback<Boolean> result) {
		result.accept(false);
	}

	default boolean hasVideoAds() {
		return false;
	}

	default boolean isVideoAdReady() {
		return false;
	}

	default void showVideoAd() {
	}

	default void trackValue(String name, int value) {
	}

	default void trackAction(Callback action) {
	}

	default void logHit(TrackEvent event) {
	}

	/**
	 * Without a configuration source, the caller's defaultValue is returned unchanged.
	 */
	default String getConfigValue(String key, String defaultValue) {
		return defaultValue;
	}

	default void showPromo() {
	}

	default void showSoltaTia(i.e.a.p.a.e_2 actor, int pos, float width, float height, float margin) {
	}

	default void shareScore(int score) {
	}

	default void share(boolean facebook, long millis) {
	}

	/**
	 * A platform that cannot bill must override both this and isReceiptVerificationRequired, since
	 * their defaults claim support.
	 */
	default boolean isBillingSupported() {
		return true;
	}

	default boolean isReceiptVerificationRequired() {
		return true;
	}

	/**
	 * Returns null by default, which callers receive in place of any product information.
	 */
	default String getProductInfo(String sku, String productType) {
		return null;
	}

	/**
	 * The default never calls onResultAvailable, so a caller waiting on it gets no answer.
	 */
	default void checkStatus(boolean acknowledge, Callback<Boolean> onResultAvailable) {
	}

	default void selectProduct(String sku, int index) {
	}

	default void showPurchaseOffer() {
	}

	default void onCreditsExhausted() {
	}

	default void showProductOffer(i.e.a.p.a.e_2 product, int sourceType, float amount, float avgAdsWatchedPerPurchase,
			float adDurationInSeconds) {
	}

	default void onBankrupt(int rescueCounter) {
	}
}
