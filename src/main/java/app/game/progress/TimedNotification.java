/*
 * A scheduler entry that accepts an alarm only when its extras carry the barrier key. On
 * accepting, it stores that barrier number in the default shared preferences under
 * UnlockBarrierTask.PREF, as a side effect of the check.
 */
package app.game.progress;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.framework.NotificationContent;

import app.core.game.progress.UnlockBarrierTask;
import app.core.services.alarms.NotificationScheduler;

/**
 * The barrier reminder, timed from when the barrier was reached. It is shown only for an alarm
 * that names its barrier ("extra_unlock_barrier"), and leaves that barrier in the
 * "pref_unlock_barrier" preference, so the next resume opens it as the notification tells
 * (UnlockBarrierTask).
 */
public class TimedNotification extends NotificationScheduler.Entry {
    public final Context context;

    public TimedNotification(int id, NotificationContent config, Context context) {
        super(id, config);
        this.context = context;
    }

    @Override
    public boolean matches(Bundle extras) {
        if (!extras.containsKey("extra_unlock_barrier")) {
            return false;
        }
        // Every accepting call overwrites the stored barrier; apply updates the in-memory
        // preferences at once and writes them to disk later.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(UnlockBarrierTask.PREF, extras.getInt("extra_unlock_barrier")).apply();
        return true;
    }
}
