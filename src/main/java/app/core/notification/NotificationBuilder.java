/*
 * build copies each field one to one into a fresh NotificationContent, so each call returns a new
 * object that later field changes do not reach.
 */
package app.core.notification;

import com.framework.NotificationContent;

/**
 * Collects a notification that opens activityClass when tapped: its label (tag), Android id,
 * icons, title and message.
 */
public class NotificationBuilder {
    public String tag;
    public int id;
    public Class<?> activityClass;
    public int largeIcon;
    public int smallIcon;
    public String title;
    public String message;

    /**
     * Fields never set keep their Java defaults, null or 0, and message is copied into text.
     */
    public NotificationContent build() {
        NotificationContent content = new NotificationContent();
        content.tag = tag;
        content.notificationId = id;
        content.activityClass = activityClass;
        content.largeIcon = largeIcon;
        content.smallIcon = smallIcon;
        content.title = title;
        content.text = message;
        return content;
    }
}
