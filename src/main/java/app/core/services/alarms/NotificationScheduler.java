/*
 * Turns a reminder id and a delay into a one-shot AlarmManager alarm that broadcasts to the
 * receiver. schedule and scheduleWithExtras compute the due time and set the alarm. createIntent
 * builds the per-id PendingIntent that both setting and cancelling depend on. The instance shares
 * its context, entry map and id set with whoever built it, and getInstance hands out the static
 * INSTANCE.
 */
package app.core.services.alarms;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.framework.NotificationContent;
import com.zalnonex.game.notifications.GaldefenNotificationsReceiver;

import java.util.Map;
import java.util.Set;

/**
 * Schedules the registered reminder notifications with Android's AlarmManager. A due alarm sends
 * GaldefenNotificationsReceiver the entry's id as "ren.request_code" with the scheduled extras;
 * the receiver shows the entry while the app is not in the foreground.
 */
public class NotificationScheduler {
    /**
     * Read by getInstance, which therefore returns null until some caller assigns this field.
     */
    public static NotificationScheduler INSTANCE;

    public final Context context;
    /** Registered entries by id. */
    public final Map<Integer, Entry> notifications;
    /** Ids no longer registered: their alarms are cancelled and ignored when they fire. */
    public final Set<Integer> scheduledIds;
    public final AlarmManager alarmManager;
    public final NotificationManager notificationManager;
    public volatile boolean inForeground;

    public NotificationScheduler(Context context, Map<Integer, Entry> notifications, Set<Integer> scheduledIds) {
        this.context = context;
        this.notifications = notifications;
        this.scheduledIds = scheduledIds;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Same as scheduleWithExtras with an empty Bundle, so the broadcast carries only the request
     * code.
     */
    public void schedule(int id, int delaySeconds) {
        scheduleWithExtras(id, delaySeconds, new Bundle());
    }

    /**
     * Sets the alarm of the id delaySeconds from now, replacing the one set before.
     */
    public void scheduleWithExtras(int id, int delaySeconds, Bundle extras) {
        // The 1000L makes the multiplication long. 3,000,000 seconds is 3,000,000,000 ms, which is
        // past the int maximum of 2,147,483,647. RTC counts in wall-clock time and does not wake a
        // sleeping device, so a due alarm is delivered when the device next wakes.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delaySeconds * 1000L, createIntent(id, extras));
    }

    /**
     * The alarm's broadcast; one per id, so it also serves to cancel that id's alarm.
     */
    public PendingIntent createIntent(int id, Bundle extras) {
        // The extras go in before "ren.request_code", so an extras key with that name is
        // overwritten by the id.
        Intent intent = new Intent(context, GaldefenNotificationsReceiver.class).putExtras(extras)
                .putExtra("ren.request_code", id);
        // Using the id as the request code gives each id its own PendingIntent.
        // FLAG_UPDATE_CURRENT swaps in the new extras for an id that is already pending.
        // FLAG_IMMUTABLE keeps whoever holds the PendingIntent from filling in other values.
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A reminder: its id (the alarm's request code) and what its notification shows.
     */
    public static class Entry {
        public final int id;
        public final NotificationContent config;

        public Entry(int id, NotificationContent config) {
            this.id = id;
            this.config = config;
        }

        /**
         * Whether an alarm with these extras shows this entry; any alarm of the id does.
         */
        public boolean matches(Bundle extras) {
            return true;
        }
    }
}
