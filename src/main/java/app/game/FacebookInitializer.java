package app.game;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.zalnonex.match.OnUpgradeBroadcastReceiver;
import com.facebook.appevents.l_2;

import i.g.k_2;

import app.common.util.AppUtils;
import util.InstallInfo;

/**
 * A helper to initialize the Facebook SDK.
 */
public class FacebookInitializer {
	/**
	 * Starts a deferred deeplink fetch only when no deeplink is stored and the install is less
	 * than 86400 seconds (one day) old.
	 */
	public static void init(final Application application) {
		// Seconds since install, assuming the install time is in epoch seconds. For example, an
		// install one hour ago gives 3600.
		final int seconds = (int) (System.currentTimeMillis() / 1000L) - InstallInfo.getInstance().getInstallTime();
		// if no deeplink is stored yet and it's within one day after installation...
		if (PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext())
				.getString("facebook_deeplink", null) == null && seconds < 86400) {
			// fetch the deferred app link data in the background
			Context context = AppUtils.getContext();
			DeeplinkCompletionHandler handler = new DeeplinkCompletionHandler();
			String tag = com.facebook.applinks.b.g;
			// The context, handler and application id are each checked before the fetch task is
			// created.
			com.facebook.internal.z.c(context, "context");
			com.facebook.internal.z.c(handler, "completionHandler");
			String applicationId = com.facebook.internal.x.o(context);
			com.facebook.internal.z.c(applicationId, "applicationId");
			Context applicationContext = context.getApplicationContext();
			k_2.b().execute(new com.facebook.applinks.a(applicationContext, applicationId, handler));
		}

		// Runs whether or not the deeplink fetch was started.
		l_2.a(application, null);
	}

	public interface ReceiverProvider {
		OnUpgradeBroadcastReceiver.UpgradeConfig getUpgradeConfig();
	}

}
