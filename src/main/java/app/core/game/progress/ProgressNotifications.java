/*
 * Holds only the log tag for progress reminders.
 */
package app.core.game.progress;

/**
 * Names the progress reminders (missing you, lives full, barrier unlocked) in the log.
 */
public class ProgressNotifications {
  public static final String TAG = "notifications";
}
