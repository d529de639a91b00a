/*
 * Wires up the game when onCreate receives the Application: it builds the NativeAdAdapter game
 * config, draws and reports a fullscreen experiment bucket, registers the config, starts Startup
 * and runs FacebookInitializer.init on a background thread. It then checks the upgrade config
 * version against 235 and builds four local notifications, copying their ids into
 * Notifications.ids before NotificationScheduler.INSTANCE is replaced with a scheduler over the
 * same map.
 */
package app.galdefen;

import android.app.Application;

import com.appbrain.KeepClass;
import com.zalnonex.shapeconnect.R;

import sdk.startup.Startup;

import util.BackgroundThread;
import util.Checks;
import util.TaskRunner;

import app.analytics.AnalyticsHub;
import app.game.AppCreateListener;
import app.game.FacebookInitializer;
import app.game.GameConfig;
import app.game.progress.Notifications;
import app.game.progress.TimedNotification;
import app.core.services.alarms.NotificationScheduler;
import experiment.ExperimentBuckets;
import experiment.ExperimentBuckets.ExperimentKey;

import java.util.Collections;
import java.util.HashMap;

public class GaldefenInitializer implements AppCreateListener, KeepClass {
    @Override
    public void onCreate(Application application) {
        NativeAdAdapter gameConfig = new NativeAdAdapter(application);
        // Draws from 2 buckets for this key and only bucket 1 turns fullscreen on; bucket 0
        // reports exp_fs as "0" and leaves initialized false.
        boolean fullscreenExp =
                ExperimentBuckets.bucketFor(ExperimentKey.DOTMATCH_FULLSCREEN, 2) == 1;
        AnalyticsHub.INSTANCE.onProperty("exp_fs", fullscreenExp ? "1" : "0");
        // Stored before GameConfig.initialize gets the adapter, so the flag is already in place
        // for that call.
        gameConfig.initialized = fullscreenExp;
        GameConfig.initialize(gameConfig);
        Startup.init(application);
        BackgroundThread backgroundThread = BackgroundThread.INSTANCE;
        Runnable runnable = () -> FacebookInitializer.init(application);
        // Started before its handler is used for the post below.
        backgroundThread.ensureStarted();
        // Fall back to the task runner when posting to the background thread fails
        if (!BackgroundThread.Handlers.post(backgroundThread.handler, runnable)) {
            TaskRunner.execute(runnable);
        }

        // Compares with the same literal 235 that NativeAdAdapter sets; a mismatch only logs a
        // warning and startup goes on.
        if (235 != gameConfig.getUpgradeConfig().version) {
            Checks.warn("please update upgrade-notification-config if you increase the number of levels.");
        }

        final String notificationChannel = Notifications.channel;

        // Filled by four register calls whose first arguments are 1, 2, 4 and 3, the last a
        // TimedNotification wrapping a tagged notification.
        HashMap<Integer, NotificationScheduler.Entry> notifications = new HashMap<>();
        Notifications.register(notifications, Notifications.create(
                1,
                "missing_you",
                1337,
                application.getString(R.string.galdefen_missing_you_title),
                application.getString(R.string.galdefen_missing_you_text)));
        Notifications.register(notifications, Notifications.create(
                2,
                "missing_you_lt",
                1337,
                application.getString(R.string.galdefen_missing_you_title),
                application.getString(R.string.galdefen_missing_you_text)));
        Notifications.register(notifications, Notifications.create(
                4,
                "lives",
                1337,
                application.getString(R.string.notification_lives_refilled_title),
                application.getString(R.string.notification_lives_refilled_body)));
        Notifications.register(notifications, new TimedNotification(3,
                Notifications.createTagged(
                        "unlock_barrier",
                        1339,
                        application.getString(R.string.galdefen_unlock_barrier_title),
                        application.getString(R.string.galdefen_unlock_barrier_text)), application));
        // Runs after every register call, so Notifications.ids holds each entry's id before the
        // scheduler is built from the same map.
        for (NotificationScheduler.Entry entry : notifications.values()) {
            Notifications.ids.add(entry.id);
        }
        // Given the same map and an empty Integer set, and replaces any earlier INSTANCE.
        NotificationScheduler.INSTANCE = new NotificationScheduler(application, notifications, Collections.<Integer>emptySet());
    }
}
