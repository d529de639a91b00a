/*
 * Fans every analytics call out to a copy of the registered listener list. The first path or event
 * runs a one-time setup that schedules a remote-config fetch on the background thread. That fetch
 * feeds server properties and a possible first-open event back through this hub.
 */
package app.analytics

import android.os.Bundle
import util.BackgroundThread
import util.Logger

object AnalyticsHub : AnalyticsListener {
    private val properties: MutableMap<String, String> = LinkedHashMap()
    private val listeners: MutableList<AnalyticsListener> = ArrayList()
    @Volatile private var started: Boolean = false
    @Volatile private var setupDone: Boolean = false
    @Volatile var firstOpen: Boolean = false

    override fun onPath(path: String) {
        ensureSetup()
        started = true
        for (listener in snapshotListeners()) {
            listener.onPath(path)
        }
    }

    override fun onProperty(propName: String, value: String) {
        // The value is stored under the map's lock and replaces any earlier value for the same
        // name.
        synchronized(properties) { properties[propName] = value }
        for (listener in snapshotListeners()) {
            listener.onProperty(propName, value)
        }
    }

    override fun onEvent(event: String, bundle: Bundle?) {
        ensureSetup()
        started = true
        for (listener in snapshotListeners()) {
            listener.onEvent(event, bundle)
        }
    }

    @Synchronized
    private fun ensureSetup() {
        if (!setupDone) {
            // This is set before scheduling, so if the fetch runs inline and reaches onEvent, the
            // nested ensureSetup re-enters this monitor, sees true and returns.
            setupDone = true
            val runnable: Runnable = FetchRunnable(FirstOpenFetcher)
            val backgroundThread = BackgroundThread.INSTANCE
            backgroundThread.ensureStarted()
            // Run right away when it could not be scheduled
            if (!BackgroundThread.Handlers.post(backgroundThread.handler, runnable)) {
                runnable.run()
            }
            Logger.d("AnalyticsHub", "Analytics setup done")
        }
    }

    private fun snapshotListeners(): List<AnalyticsListener> {
        synchronized(listeners) {
            return listeners.toList()
        }
    }
}
