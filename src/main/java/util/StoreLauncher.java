/*
 * Builds a store-details query and starts a VIEW intent, trying the market scheme before the web
 * store page.
 */
package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store page, in the store app when there is one, else in the browser.
 */
public class StoreLauncher {
    public static void openStorePage(Context context, String packageName, String campaign) {
        // %3D is an encoded =, and Uri.encode keeps characters such as & inside the campaign; for
        // example, campaign "a b" gives referrer utm_campaign%3Da%20b.
        String query = "?id=" + packageName + "&referrer=utm_campaign%3D" + Uri.encode(campaign);
        try {
            start(context, "market://details" + query);
        } catch (ActivityNotFoundException e) {
            start(context, "https://play.google.com/store/apps/details" + query);
        }
    }

    static void start(Context context, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
