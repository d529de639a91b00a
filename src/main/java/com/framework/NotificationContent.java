/*
 * A plain holder that callers fill field by field. Every field is public and starts at null or 0,
 * and nothing checks the values.
 */
package com.framework;

/**
 * What a notification shows: its label (tag, also the tracking label of a tap), the Android
 * notification id, icons, title and text, and the activity a tap opens (the app's launch activity
 * when null).
 */
public class NotificationContent {
    public String tag;
    public int notificationId;
    public int smallIcon;
    public int largeIcon;
    public CharSequence title;
    public CharSequence text;
    public Class<?> activityClass;
}
