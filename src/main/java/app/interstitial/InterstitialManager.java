/*
 * Decides, per ad location, which interstitial provider is used and when an interstitial may
 * appear. init maps a provider string per Location, read from default SharedPreferences with a
 * string-resource fallback, to a Creator that builds InterstitialData. The provider moves that
 * data from LOADING to READY or ERROR through onLoaded and onError. showIfAllowed checks ad
 * settings and time limits based on the last recorded show and the install age, then displays
 * ready data or marks it SHOW_WHEN_READY so that onLoaded displays it later. Both entry points
 * call init first, since creators is null until then.
 */
package app.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.zalnonex.shapeconnect.R;

import ads.AdLocation;
import app.core.AdsSettings;
import app.remote.RemoteConfig;
import core.AdManager;
import core.UsageStats;
import util.Checks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class InterstitialManager {
	/**
	 * Subclasses implement load and display and report back through onLoaded, onError and
	 * onDismissed, while the manager sets closeListener and state when showing.
	 */
	public static abstract class InterstitialData {
		public CloseListener closeListener;
		public State state = State.LOADING;
		public boolean retryOnError;
		public int retryDelaySeconds = 60;
		public final Location location;

		public InterstitialData(Location location) {
			this.location = location;
		}

		/**
		 * Only a spent (SHOWN) or failed (ERROR) instance restarts loading; LOADING, READY and
		 * SHOW_WHEN_READY are left untouched, so a pending show is not lost.
		 */
		public final void reload() {
			if (state == State.SHOWN || state == State.ERROR) {
				closeListener = null;
				state = State.LOADING;
				load();
			}
		}

		public void onDismissed() {
			if (closeListener != null) closeListener.onClosed(true);
			if (retryOnError) {
				reload();
			}
		}

		/**
		 * The listener hears true because a show was attempted, and a retry is posted to the main
		 * thread with a growing delay.
		 */
		public void onError() {
			state = State.ERROR;
			if (closeListener != null) closeListener.onClosed(true);
			if (retryOnError) {
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						reload();
					}
				}, retryDelaySeconds * 1000L);
				// The compound assignment truncates back to int, giving delays of 60, 72, 86 and
				// 103 seconds for successive failures until onLoaded resets it to 60.
				retryDelaySeconds *= 1.2;
			}
		}

		public void onLoaded() {
			retryDelaySeconds = 60;
			// A show requested while loading happens now, with the time recorded first so the
			// pause counts from this display.
			if (state == State.SHOW_WHEN_READY) {
				state = State.SHOWN;
				recordShown();
				display();
			} else {
				state = State.READY;
			}
		}

		public abstract void display();

		public abstract void load();
	}

	public interface CloseListener {
		void onClosed(boolean attempted);
	}

	public interface Creator {
		InterstitialData create(Activity ctx, Location location);
	}

	public static class Config {
		// Install age thresholds in seconds (3 days, 1 week) and the pause for each age bracket
		public int[] ageThresholds = new int[]{3 * 24 * 60 * 60, 7 * 24 * 60 * 60};
		public int[] pauseSeconds = new int[]{5 * 60, 3 * 60, 2 * 60};
	}

	public enum Location {
		EXIT(R.string.interstitial_exit),
		IN_APP(R.string.interstitial_in_app);
		public int stringResId;

		Location(int stringResId) {
			this.stringResId = stringResId;
		}
	}

	public enum State {LOADING, READY, ERROR, SHOW_WHEN_READY, SHOWN}

	public static final String TAG = InterstitialManager.class.getSimpleName();
	public static volatile Config config = new Config();
	public static boolean adsEnabled = true;
	public static volatile boolean checkLimits = true;
	public static Map<Location, Creator> creators;
	public static long earliestUse;
	public static Context appContext;

	/**
	 * Reports a refused show as false and returns false, so callers can return its result
	 * directly.
	 */
	public static boolean notifyNotShown(CloseListener l) {
		if (l != null) l.onClosed(false);
		return false;
	}

	public static void recordShown() {
		PreferenceManager.getDefaultSharedPreferences(appContext).edit().putLong("last_interstitial", System.currentTimeMillis()).apply();
	}

	/**
	 * appContext is refreshed on every call, but the provider table and the two preference
	 * overrides are read only on the first call in the process.
	 */
	public static void init(Context context) {
		appContext = context.getApplicationContext();
		if (creators == null) {
			creators = new HashMap<>();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			for (Location location : Location.values()) {
				String def = context.getString(location.stringResId);
				String creatorName = prefs.getString("interstitial_" + location.name().toLowerCase(Locale.ENGLISH), def);
				Creator creator;
				if ("none".equals(creatorName)) {
					creator = new NoInterstitial();
				} else if (creatorName.startsWith("admob/")) {
					// For example, admob/xyz passes xyz to AdMobInterstitial.
					creator = new AdMobInterstitial(creatorName.substring(6));
				} else if (creatorName.startsWith("appbrain") && creatorName.length() > 8) {
					// substring(9) drops appbrain plus one separator: appbrain/maybe/home gives
					// maybe/home, so maybe is chosen and AdLocation.named receives home, while
					// appbrain/always gives no location.
					String displaySettings = creatorName.substring(9);
					// Anything that is not "maybe" is treated as "always"
					String maybe = displaySettings.startsWith("maybe") ? "maybe" : "always";
					if (!displaySettings.startsWith("maybe") && !displaySettings.startsWith("always")) {
						Checks.reportError(creatorName + " should be maybe | always");
					}
					AdLocation adLocation = displaySettings.substring(maybe.length()).startsWith("/")
							? AdLocation.named(displaySettings.substring(maybe.length() + 1))
							: null;
					creator = new AppBrainInterstitial("maybe".equals(maybe), adLocation);
				} else {
					Checks.reportError("Unrecognized interstitial config string: " + creatorName
							+ " (use 'none' if you don't want interstitials)");
					creator = new NoInterstitial();
				}
				creators.put(location, creator);
			}
			adsEnabled = prefs.getBoolean("ih_adenabled", adsEnabled);
			earliestUse = prefs.getLong("ih_earliestuse", earliestUse);
		}
	}

	public static InterstitialData createInterstitial(Activity activity, Location location) {
		init(activity);
		Creator creator = creators.get(location);
		if (creator == null) {
			Checks.reportError("No creator for location " + location);
		}
		return adsEnabled && creator != null ? creator.create(activity, location) : null;
	}

	public static boolean show(Activity activity, InterstitialData data, CloseListener l) {
		return showIfAllowed(activity, data, false, false, l, null);
	}

	public static boolean showIfAllowed(Activity ctx, InterstitialData data, boolean moreOften, boolean waitForLoad,
			CloseListener l, Location location) {
		if (!AdsSettings.INSTANCE.areAdsEnabled()) {
			return notifyNotShown(l);
		}
		init(ctx);
		if (ctx.isFinishing()) {
			Checks.warn("Better not show an interstitial on a finishing Activity, use a closeListener to finish the Activity after the interstitial is closed.");
		}
		// Data that has already been shown or is waiting to show is refused; reload restarts only
		// a SHOWN instance, so a SHOW_WHEN_READY one keeps waiting.
		if (data != null && (data.state == State.SHOWN || data.state == State.SHOW_WHEN_READY)) {
			Checks.warn("Don't try to show the same InterstitialData more than once. If the show method returns true, preload new data before calling show again.");
			data.reload();
			return notifyNotShown(l);
		}
		boolean showAllowed = adsEnabled;
		if (showAllowed) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
			long now = System.currentTimeMillis();
			// Capping at now keeps sinceLastMillis from going negative when the stored time lies
			// in the future; with nothing stored, lastShown is 0 and the pause is met.
			long lastShown = Math.min(now, prefs.getLong("last_interstitial", 0));
			long installTime;
			if (checkLimits) {
				AdManager.ensureInitialized();
				installTime = AdManager.installTime;
			} else {
				// With limits off, clickDelayMillis equals now, so the install-delay condition
				// effectively drops out.
				installTime = 0;
			}
			long sinceLastMillis = now - lastShown;
			long requiredMillis, requiredClickDelayMillis = 0;
			if (moreOften) {
				long openTime = UsageStats.getInstance().getFirstOpenSeconds() * 1000L;
				openTime = earliestUse > 0 ? Math.min(earliestUse, openTime) : openTime;
				int age = (int) ((now - openTime) / 1000);
				int pause = config.pauseSeconds[config.pauseSeconds.length - 1];
				// Takes the pause for the first threshold the age is below: with the defaults, an
				// age of 2 days gives 300 s, 5 days gives 180 s, and 10 days falls through to the
				// last entry, 120 s.
				for (int i = 0; i < config.ageThresholds.length; i++) {
					if (age < config.ageThresholds[i]) {
						pause = config.pauseSeconds[i];
						break;
					}
				}
				requiredMillis = pause * 1000L;
				// During the first day require 30 seconds since install
				if (age < DateUtils.DAY_IN_MILLIS / 1000) {
					requiredClickDelayMillis = 30 * 1000L;
				}
			} else {
				String pauseConf = RemoteConfig.getInstance().get("interstitial_pause", null);
				long pause;
				try {
					// interstitial_pause is given in seconds, so 2.5 gives 2500 ms; a missing or
					// non-numeric value throws and falls back to the default.
					pause = (long) (Double.parseDouble(pauseConf) * 1000);
				} catch (Exception e) {
					// Default pause of one minute
					pause = 60 * 1000L;
				}
				requiredMillis = pause;
			}
			// Unless the first-day rule set it, the install delay is half the pause, so the
			// default 60 s pause needs 30 s since install.
			if (requiredClickDelayMillis == 0) {
				requiredClickDelayMillis = requiredMillis / 2;
			}
			long clickDelayMillis = now - installTime;
			// A zero or negative pause blocks every show rather than allowing them all.
			showAllowed = requiredMillis > 0 && sinceLastMillis >= requiredMillis
					&& clickDelayMillis >= requiredClickDelayMillis;
		}
		if (!showAllowed) {
			return notifyNotShown(l);
		}
		if (data != null && data.state == State.READY) {
			data.closeListener = l;
			data.state = State.SHOWN;
			recordShown();
			data.display();
			return true;
		}
		if (waitForLoad) {
			// Missing or failed data is replaced by a fresh instance from the creator for
			// location; a null location finds no creator and is refused.
			if (data == null || data.state == State.ERROR) {
				Creator creator = creators.get(location);
				if (creator == null) {
					Checks.reportError("No creator for location " + location);
					return notifyNotShown(l);
				}
				data = creator.create(ctx, location);
			}
			if (data != null) {
				if (data.state == State.READY) {
					data.closeListener = l;
					data.state = State.SHOWN;
					recordShown();
					data.display();
				} else if (data.state == State.ERROR) {
					return notifyNotShown(l);
				} else {
					// Still loading, so the listener is attached now and onLoaded will display the
					// ad; returning true here means the show is pending.
					Checks.check(data.state == State.LOADING,
							"State should always be loading here, but is %s. Probably the interstitial won't be shown.", data.state);
					data.closeListener = l;
					data.state = State.SHOW_WHEN_READY;
				}
				return true;
			}
		}
		// Reached without waitForLoad when data is not ready, or when the creator returned null.
		return notifyNotShown(l);
	}
}
