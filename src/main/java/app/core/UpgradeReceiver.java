/*
 * Subclasses supply the actions; onReceive copies and sorts them by order, then runs each in turn
 * with the receiver's context on the calling thread.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.framework.NotificationContent;

import shared.platform.services.AppServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives the broadcast that the app was replaced by a new version (MY_PACKAGE_REPLACED) and runs
 * the app's upgrade actions in the order of their numbers.
 */
public abstract class UpgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sorting a copy leaves the list from getActions untouched, so that list may be
        // unmodifiable.
        List<Action> actions = new ArrayList<>(getActions(context));
        // Integer.compare can't overflow the way a.order minus b.order could near MIN_VALUE, and
        // Collections.sort is stable: orders 3, 1, 1 run both 1s in list order, then 3.
        Collections.sort(actions, (a, b) -> Integer.compare(a.order, b.order));
        for (Action action : actions) {
            // An exception thrown by one action stops every action after it.
            action.run(context);
        }
    }

    public abstract List<Action> getActions(Context context);

    public abstract static class Action {
        public final int order;

        public Action(int order) {
            this.order = order;
        }

        public abstract void run(Context context);
    }

    /**
     * Shows a notification.
     */
    public static class NotifyAction extends Action {
        public final NotificationContent content;

        public NotifyAction(int order, NotificationContent content) {
            super(order);
            this.content = content;
        }

        @Override
        public void run(Context context) {
            AppServices.showNotification(context, content, null);
        }
    }

    /**
     * Runs code of the app.
     */
    public abstract static class RunAction extends Action {
        public RunAction(int order) {
            super(order);
        }
    }
}
