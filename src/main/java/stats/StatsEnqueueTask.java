/*
 * Appends one built event to the reporter's list on the reporter's handler thread, marks the list
 * dirty, stamps lastEnqueueTime, and schedules the reporter's run after storeIntervalSeconds.
 */
package stats;

import android.os.SystemClock;

import proto.stats.StatsEvent;

public final class StatsEnqueueTask implements Runnable {
    public final StatsReporter tracker;
    public final StatsEvent event;

    public StatsEnqueueTask(StatsReporter statsReporter, StatsEvent event) {
        this.tracker = statsReporter;
        this.event = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StatsReporter reporter = this.tracker;
        StatsEvent event = this.event;
        // At 1000 queued events new ones are dropped, yet dirty and the timestamp still change.
        if (reporter.events.size() < 1000) {
            reporter.events.add(event);
        }
        reporter.dirty = true;
        reporter.lastEnqueueTime = SystemClock.elapsedRealtime();
        if (!reporter.events.isEmpty()) {
            reporter.handler.postDelayed(reporter, reporter.storeIntervalSeconds * 1000L);
        }
    }
}
