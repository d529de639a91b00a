/*
 * Holds two process-wide objects, the product catalog and the store's selection, and posts
 * notifications. showNotification wraps the intent that opens the app inside a broadcast to
 * TrackActivityReceiver. A tap therefore reaches that receiver first, carrying the opening intent
 * under EXTRA_INTENT and the content's tag under "label".
 */
package shared.platform.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import com.framework.NotificationContent;
import com.zalnonex.TrackActivityReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Platform services of the shared framework: the product catalog, the store's product selection,
 * and posting a notification that opens the app.
 */
public class AppServices {
    /**
     * Used both as the channel id and as its user-visible name.
     */
    public static final String CHANNEL = "notifications";
    public static final ProductCatalog catalog = new ProductCatalog();
    public static final Store store = new Store();

    public static ProductCatalog getProductCatalog() {
        return catalog;
    }

    public static Store getStore() {
        return store;
    }

    /**
     * Posts the content as notification notificationId. A tap goes through TrackActivityReceiver
     * (tracked under the content's tag), which opens the content's activity, or else the launch
     * activity, with the extras.
     */
    public static void showNotification(Context context, NotificationContent content, Bundle extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // When the content names no activity class, the app's launcher entry from the package
        // manager is opened.
        Intent open = content.activityClass != null ? new Intent(context, content.activityClass)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (extras != null) open.putExtras(extras);
        Intent track = new Intent(context, TrackActivityReceiver.class)
                .putExtra(Intent.EXTRA_INTENT, open).putExtra("label", content.tag);
        // The PendingIntent's request code is notificationId, so each id has its own broadcast.
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same id, and
        // FLAG_IMMUTABLE stops the receiving side from altering the intent.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(content.smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), content.largeIcon))
                .setContentTitle(content.title)
                .setContentText(content.text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, content.notificationId, track,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Channels exist only from API 26; on older versions the notification is posted without
        // one.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL);
        }
        manager.notify(content.notificationId, builder.build());
    }

    /**
     * Product details (as JSON text) by SKU and product type; null for an unknown product.
     */
    public static class ProductCatalog {
        public final Map<String, String> products = new HashMap<>();

        public String get(String sku, String productType) {
            // Keys take the form "productType/sku"; for example, type "inapp" and SKU "gems" look
            // up "inapp/gems".
            return products.get(productType + "/" + sku);
        }
    }

    /**
     * The product the user picked in the store, with its position in the list.
     */
    public static class Store {
        public String selectedSku;
        /**
         * Stays -1 until select is called.
         */
        public int selectedIndex = -1;

        public void select(String sku, int index) {
            selectedSku = sku;
            selectedIndex = index;
        }
    }
}
