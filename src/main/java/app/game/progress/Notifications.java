/*
 * Static helpers for the game's reminders. create wraps a createTagged content in a
 * NotificationScheduler.Entry under an id, and register puts entries into a caller's map by that
 * id. Content takes its small and large icons from theme attributes through AppData.instance, so
 * it must not be built before GameConfig has created AppData. channel re-exports
 * AppServices.CHANNEL.
 */
package app.game.progress;

import com.framework.NotificationContent;
import com.zalnonex.shapeconnect.R;

import app.core.services.alarms.NotificationScheduler;
import app.game.data.AppData;
import shared.platform.services.AppServices;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The game's reminder notifications: builds the entries GaldefenInitializer registers with the
 * NotificationScheduler, and names the channel they are posted on (API 26+).
 */
public class Notifications {
    public static final String channel = AppServices.CHANNEL;
    /** The ids of the registered reminders. */
    public static final Set<Integer> ids = new HashSet<>();

    public static void register(Map<Integer, NotificationScheduler.Entry> notifications, NotificationScheduler.Entry entry) {
        // Entries are keyed by their id, so a second entry with the same id replaces the first.
        notifications.put(entry.id, entry);
    }

    public static NotificationScheduler.Entry create(int id, String tag, int notificationId, String title, String text) {
        // id keys the entry in the scheduler; notificationId and tag go into the posted content.
        return new NotificationScheduler.Entry(id, createTagged(tag, notificationId, title, text));
    }

    /**
     * The content of a reminder, with the theme's notification and app icons (AppData exists once
     * GameConfig is initialized).
     */
    public static NotificationContent createTagged(String tag, int notificationId, String title, String text) {
        NotificationContent content = new NotificationContent();
        content.tag = tag;
        content.notificationId = notificationId;
        // Icons are resolved from theme attributes at build time, so they follow the active theme.
        content.smallIcon = AppData.instance.resolveAttribute(R.attr.notification_icon);
        content.largeIcon = AppData.instance.resolveAttribute(R.attr.app_bitmap_icon);
        content.title = title;
        content.text = text;
        return content;
    }
}
