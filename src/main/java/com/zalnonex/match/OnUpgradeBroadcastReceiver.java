/*
 * Gives the upgrade receiver two actions to run after an app update: action 0 posts an update
 * notification, and action 1 schedules the four-day and two-week reminders again. When the game
 * config does not provide notification settings, it warns and returns an empty list, so nothing
 * runs.
 */
package com.zalnonex.match;

import android.content.Context;

import app.core.UpgradeReceiver;
import app.game.FacebookInitializer;
import app.game.GameConfig;
import app.core.game.progress.ProgressNotifications;
import app.game.data.AppData;
import app.core.notification.NotificationBuilder;
import app.core.services.alarms.NotificationScheduler;

import com.zalnonex.shapeconnect.R;

import util.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnUpgradeBroadcastReceiver extends UpgradeReceiver {

    @Override
    public List<UpgradeReceiver.Action> getActions(Context ctx) {
        GameConfig gameConfig = GameConfig.getInstance();
        // Only a config that is a FacebookInitializer.ReceiverProvider carries notification
        // settings.
        boolean hasNotifications = gameConfig instanceof FacebookInitializer.ReceiverProvider;
        if (!hasNotifications) {
            Checks.warn("gameConfig has no notification config");
        }

        if (!hasNotifications) {
            return Collections.emptyList();
        }

        FacebookInitializer.ReceiverProvider p = ((FacebookInitializer.ReceiverProvider) gameConfig);
        UpgradeConfig options = p.getUpgradeConfig();
        NotificationBuilder builder = new NotificationBuilder();

        // The tag and id are fixed, so a repeat upgrade notification uses the same values.
        builder.tag = "update_0";
        builder.id = 1337;
        // what to do when touched:
        builder.activityClass = MainActivityWithAds.class;
        // visuals:
        builder.largeIcon = AppData.instance.resolveAttribute(R.attr.app_bitmap_icon);
        builder.smallIcon = AppData.instance.resolveAttribute(R.attr.notification_icon);
        builder.title = ctx.getString(R.string.update_notification_title);
        // The message resource is formatted with the argument 0.
        builder.message = ctx.getString(R.string.update_notification_message, 0);

        ArrayList<UpgradeReceiver.Action> result = new ArrayList<>();
        result.add(new UpgradeReceiver.NotifyAction(0, builder.build()));
        result.add(new UpgradeReceiver.RunAction(1) {
            @Override
            public void run(Context context) {
                String notificationTag = ProgressNotifications.TAG;
                // Reschedule reminder notifications in four days and two weeks
                NotificationScheduler.getInstance().schedule(1, 345600);
                NotificationScheduler.getInstance().schedule(2, 1209600);
            }
        });
        // Callers get a read-only list holding actions 0 and 1.
        return Collections.unmodifiableList(result);
    }

    public static class UpgradeConfig {
        public int version;
    }

}
