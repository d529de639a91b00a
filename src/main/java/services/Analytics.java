/*
 * Logs each call under the tag Analytics and, except for trackAction, forwards it to
 * AnalyticsHub.INSTANCE as a named event with a Bundle.
 */
package services;

import android.os.Bundle;

import app.analytics.AnalyticsHub;

import util.Callback;
import util.Logger;
import util.TrackEvent;

/**
 * The game's analytics calls: each event is written to the game's log and handed to AnalyticsHub,
 * which passes it to its analytics listeners.
 */
public class Analytics {
    public static final String TAG = "Analytics";

    /**
     * A (category, action, label, value) event, sent to the hub as event "category" with the other
     * three in its bundle.
     */
    public static void trackEvent(String category, String action, String label, long value) {
        Logger.info(TAG, category + "/" + action + "/" + label + "/" + value);
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("label", label);
        bundle.putLong("value", value);
        AnalyticsHub.INSTANCE.onEvent(category, bundle);
    }

    /**
     * Only logs the callback's toString; nothing reaches the hub.
     */
    public static void trackAction(Callback<?> action) {
        Logger.info(TAG, "action " + action);
    }

    /**
     * Unpacks the hit into trackEvent, so it is logged and sent like a direct call.
     */
    public static void logHit(TrackEvent event) {
        trackEvent(event.category, event.action, event.label, event.value);
    }

    /**
     * A named value, sent to the hub as event "name" with the value in its bundle.
     */
    public void track(String name, int value) {
        Logger.info(TAG, name + "=" + value);
        Bundle bundle = new Bundle();
        // The int is stored with putLong under "value", the same key and type trackEvent uses, so
        // listeners read both kinds of event alike.
        bundle.putLong("value", value);
        AnalyticsHub.INSTANCE.onEvent(name, bundle);
    }
}
