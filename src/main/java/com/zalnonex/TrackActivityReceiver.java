/*
 * Receives a broadcast that carries another Intent in EXTRA_INTENT and either sends the user to
 * the store page or starts that wrapped activity. If the app's version code is below the
 * "min_version" extra, it shows an update toast, opens the store page and logs a "googleplay"
 * event. Otherwise it logs an "open" event, strips URI grant flags from the wrapped intent and
 * starts it. The intent is started only when it resolves to an exported activity.
 */
package com.zalnonex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcelable;
import android.widget.Toast;

import com.zalnonex.shapeconnect.R;

import util.AppConfig;
import util.StoreLauncher;

import services.Analytics;

public class TrackActivityReceiver extends BroadcastReceiver {

	public static final String CLASS_NAME = TrackActivityReceiver.class.getName();
	
 @Override
 public void onReceive(Context context, Intent intent) {
	 
	 Parcelable p = intent.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
	 if (p == null) {
		 return;
	 }
	 
	 // Anything other than an Intent in EXTRA_INTENT is ignored, so the cast further down cannot
	 // fail.
	 if (p instanceof Intent) {
	 }
	 else {
		 return;
	 }
	 
	 // String.valueOf turns a missing label into the text "null" rather than a null reference, so
	 // analytics always receives a string.
	 String title = String.valueOf(intent.getStringExtra("label"));
	 // A missing extra gives 0, so any non-negative version code passes the check below.
	 int minVersion = intent.getIntExtra("min_version", 0);
	    
	 if (AppConfig.get().versionCode < minVersion) {
		 //alert the user, redirect them to the app's page

		 Toast.makeText(context, R.string.please_update, Toast.LENGTH_LONG).show();
			StoreLauncher.openStorePage(context, AppConfig.get().packageName, "gcm-notification");
			
			Analytics.trackEvent("notification", "googleplay",title, 1);
	 }
	 else {
		 //open the notification intent
		 				//track the notification open
			Analytics.trackEvent("notification", "open",title, 1);
			
			Intent openIntent = (Intent)p;
		  
        // Clearing these bits stops the forwarded intent from passing read, write, persistable or
        // prefix URI grants to whatever activity it names.
        openIntent.setFlags(openIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));

        ActivityInfo target = openIntent.resolveActivityInfo(context.getPackageManager(), 0);
        // An intent that resolves to nothing, or to a non-exported activity, is dropped silently
        // after the open event is already logged.
        if (target == null || !target.exported) {
            return;
        }
		 
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(openIntent);
	 }
 }
}
