/*
 * Handles a scheduled-notification broadcast by looking up the NotificationScheduler entry keyed
 * by the intent's "ren.request_code" extra. If the entry's matches check accepts the intent
 * extras, its notification content is shown with those extras. While the scheduler reports the app
 * in the foreground nothing is shown and only a warning is logged.
 */
package com.zalnonex.game.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import shared.platform.services.AppServices;

import util.Checks;

import com.framework.NotificationContent;
import app.core.services.alarms.NotificationScheduler;

public class GaldefenNotificationsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean appIsRunning = NotificationScheduler.getInstance().inForeground;
        boolean isLegalIntent = !appIsRunning;
        if (!isLegalIntent) {
            Checks.warn("received galdefen event while app is visible");
        }

        if (isLegalIntent) {
            NotificationScheduler scheduler = NotificationScheduler.getInstance();
            // The extra defaults to -1 when absent, which the next line rejects since codes must
            // be positive.
            int requestCode = intent.getIntExtra("ren.request_code", -1);
            Checks.checkArgument(requestCode > 0, null);
            NotificationScheduler.Entry galdefen = scheduler.notifications.get(requestCode);
            // unknown codes that were removed from the manager are ignored silently
            if (galdefen != null || !scheduler.scheduledIds.contains(requestCode)) {
                // A null entry reaches here only when its code is also absent from scheduledIds,
                // so this warning marks codes the scheduler never scheduled.
                if (galdefen == null) {
                    Checks.warn("No galdefen found for code: " + requestCode);
                } else if (galdefen.matches(intent.getExtras())) {
                    NotificationContent content = galdefen.config;
                    Bundle extras = intent.getExtras();
                    // The scheduler's stored context is used rather than the receiver's
                    // short-lived one.
                    AppServices.showNotification(scheduler.context, content, extras);
                }
            }
        }
    }
}
