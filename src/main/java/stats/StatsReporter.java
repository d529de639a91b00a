/*
 * Samples, buffers, stores and uploads stats events. report builds a sampled event and posts a
 * StatsEnqueueTask to a private handler thread, which adds it to the events list; run, on the same
 * thread, stores the list to a private file once the store interval passes and sends it through
 * RpcClient when the buffer is large or the send interval has passed without recent enqueues. A
 * successful send clears the list and stores the empty list. Intervals, buffer size and sampling
 * come from shared preferences, and reloadConfig is registered with ConfigListeners to reread
 * them.
 */
package stats;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import app.common.util.AppUtils;

import util.AppConfig;
import core.ConfigListeners;
import core.ServerConfig;
import core.Transport;

import device.info.DeviceInfoSource;

import i.h.f.f_2;
import i.h.f.m_2;
import i.h.f.o_2;

import model.DeviceInfo;

import proto.stats.SessionInfo;
import proto.stats.StatsEvent;
import proto.stats.StatsEventList;
import proto.stats.StatsEventType;
import proto.stats.StatsPayload;
import proto.stats.StatsRequest;
import proto.stats.StatsResponse;

import rpc.RpcClient;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StatsReporter implements Runnable {
    public static final String TAG = StatsReporter.class.getSimpleName();
    public final SessionInfo session;
    public final String keyPrefix;
    public RpcClient reporter = null;
    /**
     * Events are kept with probability 1 / 2^sampleExponent; 0 keeps all.
     */
    public int sampleExponent;
    /**
     * An events count above this triggers storing and sending on the next run regardless of the
     * intervals.
     */
    public int sendBufferSize;
    public int sendIntervalSeconds;
    public int storeIntervalSeconds;

    /**
     * Changed by StatsEnqueueTask and run, both on the handler thread, so sends and clears never
     * interleave with additions.
     */
    public final List<StatsEvent> events = new ArrayList<>();

    public final Handler handler;
    public boolean dirty = true;
    public final DeviceInfoSource deviceInfoSource;
    public volatile long lastSendTime = 0;
    public volatile long lastStoreTime = 0;

    /**
     * run holds back interval-based sends until 10 seconds pass without an enqueue.
     */
    public volatile long lastEnqueueTime = 0;

    public StatsReporter() {
        new BoundedMap(400);
        this.session = null;
        this.keyPrefix = "";
        this.deviceInfoSource = new DeviceInfoSource(false);
        // All posted work, run and each StatsEnqueueTask, executes one at a time on this thread's
        // looper.
        HandlerThread handlerThread = new HandlerThread("sts");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        // Both start at now, so the first interval-based store waits a full store interval.
        this.lastEnqueueTime = this.lastStoreTime = SystemClock.elapsedRealtime();
        reloadConfig();
        try {
            // Restore events stored by a previous run.
            if (AppUtils.getContext().getFileStreamPath("scm_log_temp_proto").exists()) {
                // Any failure reading or parsing the stored file is swallowed, leaving the list
                // empty.
                try (FileInputStream openFileInput = AppUtils.getContext().openFileInput("scm_log_temp_proto")) {
                    this.events.addAll(m_2.y(StatsEventList.DEFAULT_INSTANCE, openFileInput).events);
                }
            }
        } catch (Exception ignored) {
        }
        this.handler.post(this);
        // Each reload replaces the RpcClient and rereads all four settings.
        ConfigListeners.add(this::reloadConfig);
    }

    public final synchronized void reloadConfig() {
        ServerConfig.Builder builder = ServerConfig.forUrls("https://tracker-b.example,https://tracker-c.example");
        builder.transport = Transport.DEFAULT;
        builder.apiPath = "/api/stats?action=";
        builder.prefKey = "server_" + this.keyPrefix + "tracker";
        builder.failover = true;
        builder.port = 8112;
        ServerConfig serverConfig = builder.build();
        this.reporter = new RpcClient(serverConfig);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext());
        // Preferences hold strings; defaults are a 120 s send interval, a 10 s store interval and
        // 200 buffered events. These three must parse as integers, since only the sample value
        // below falls back on a parse failure.
        this.sendIntervalSeconds = Integer.parseInt(defaultSharedPreferences.getString(this.keyPrefix + "t_sendinterval", "120"));
        this.storeIntervalSeconds = Integer.parseInt(defaultSharedPreferences.getString(this.keyPrefix + "t_storeinterval", "10"));
        this.sendBufferSize = Integer.parseInt(defaultSharedPreferences.getString(this.keyPrefix + "t_sendbuffersize", "200"));
        try {
            this.sampleExponent = Integer.parseInt(defaultSharedPreferences.getString(this.keyPrefix + "t_sample", "0"));
        } catch (Exception e) {
            e.printStackTrace();
            this.sampleExponent = 0;
        }
    }

    /**
     * Builds the upload payload: version V2, freshly collected device info, the app id, the
     * session id when a session exists, and the buffered events.
     */
    public StatsPayload buildRequest() {
        m_2.b newBuilder = StatsPayload.newBuilder();
        newBuilder.m();
        StatsPayload payload = (StatsPayload) newBuilder.b_3;
        // Each field set is paired with its bit in bitField0: 1 version, 8 device info, 2 app id,
        // 16 session.
        payload.bitField0 |= 1;
        payload.version = "V2";
        StatsPayload defaultInstance = StatsPayload.DEFAULT_INSTANCE;
        DeviceInfo deviceInfo = this.deviceInfoSource.collect(false, null);
        newBuilder.m();
        StatsPayload payload2 = (StatsPayload) newBuilder.b_3;
        payload2.deviceInfo = deviceInfo;
        payload2.bitField0 |= 8;
        String appId = AppConfig.get().appId;
        newBuilder.m();
        StatsPayload payload3 = (StatsPayload) newBuilder.b_3;
        appId.getClass();
        payload3.bitField0 |= 2;
        payload3.appId = appId;
        SessionInfo sessionInfo = this.session;
        if (sessionInfo != null) {
            newBuilder.m();
            StatsPayload payload4 = (StatsPayload) newBuilder.b_3;
            payload4.bitField0 |= 16;
            payload4.session = sessionInfo.id;
        }
        List<StatsEvent> list = this.events;
        newBuilder.m();
        StatsPayload payload5 = (StatsPayload) newBuilder.b_3;
        o_2.f_2<StatsEvent> list2 = payload5.events;
        if (!((i.h.f.c) list2).a_4) {
            payload5.events = m_2.x(list2);
        }
        i.h.f.a.g(list, payload5.events);
        return (StatsPayload) newBuilder.build();
    }

    /**
     * Writes the whole events list as one StatsEventList to the app-private file that the
     * constructor reads back.
     */
    public final void persistEvents() {
        if (this.dirty) {
            // dirty is cleared before the write, so a failed write is not repeated until something
            // marks the list dirty again.
            this.dirty = false;
            this.lastStoreTime = SystemClock.elapsedRealtime();
            m_2.b newBuilder = StatsEventList.newBuilder();
            List<StatsEvent> list = this.events;
            newBuilder.m();
            StatsEventList eventList = (StatsEventList) newBuilder.b_3;
            o_2.f_2<StatsEvent> list2 = eventList.events;
            if (!((i.h.f.c) list2).a_4) {
                eventList.events = m_2.x(list2);
            }
            i.h.f.a.g(list, eventList.events);
            try {
                FileOutputStream openFileOutput = AppUtils.getContext().openFileOutput("scm_log_temp_proto", 0);
                try {
                    openFileOutput.write(((StatsEventList) newBuilder.build()).toByteArray());
                    openFileOutput.close();
                } catch (Throwable error) {
                    openFileOutput.close();
                    throw error;
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void report(StatsEventType eventType, f_2 payload) {
        double sampleRate;
        boolean sampled;
        // The exponent is read once so the rate applied and the value stored on the event agree
        // even if reloadConfig runs meanwhile.
        int exponent = this.sampleExponent;
        if (this.reporter != null) {
            double nextDouble = RandomSource.random.nextDouble();
            // Keep one event in 2^exponent; a negative exponent drops everything.
            if (exponent < 0) {
                sampleRate = 0.0d;
            } else {
                // Example: exponent 3 gives 1/8, so a nextDouble below 0.125 keeps the event;
                // exponent 0 gives 1.0 and keeps every event.
                sampleRate = 1.0d / ((double) (1L << exponent));
            }
            if (nextDouble < sampleRate) {
                sampled = true;
            } else {
                sampled = false;
            }
            if (sampled) {
                long currentTimeMillis = System.currentTimeMillis();
                m_2.b newBuilder = StatsEvent.newBuilder();
                newBuilder.m();
                StatsEvent event = (StatsEvent) newBuilder.b_3;
                event.bitField0 |= 1;
                event.timestamp = currentTimeMillis;
                newBuilder.m();
                StatsEvent event2 = (StatsEvent) newBuilder.b_3;
                StatsEvent defaultInstance = StatsEvent.DEFAULT_INSTANCE;
                event2.bitField0 |= 16;
                event2.type = eventType.number;
                if (payload != null) {
                    newBuilder.m();
                    StatsEvent event3 = (StatsEvent) newBuilder.b_3;
                    event3.bitField0 |= 8;
                    event3.payload = payload;
                }
                newBuilder.m();
                StatsEvent event4 = (StatsEvent) newBuilder.b_3;
                event4.bitField0 |= 32;
                event4.sampleExponent = exponent;
                StatsEvent builtEvent = (StatsEvent) newBuilder.build();
                // Enqueueing is posted so the list changes only on the handler thread, whatever
                // thread called report.
                this.handler.post(new StatsEnqueueTask(this, builtEvent));
            }
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        // Dropping pending posts of this, including ones queued by StatsEnqueueTask, leaves at
        // most one scheduled run; with no events the loop stops until the next enqueue.
        this.handler.removeCallbacks(this);
        if (!this.events.isEmpty()) {
            this.handler.postDelayed(this, ((long) this.storeIntervalSeconds) * 1000);
        }
        // Example: store interval 10 s, lastStoreTime 1000 ms and now 12000 ms give 1000 < 2000,
        // so events are stored.
        if (this.events.size() > this.sendBufferSize || this.lastStoreTime < SystemClock.elapsedRealtime() - (((long) this.storeIntervalSeconds) * 1000)) {
            persistEvents();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Example: send interval 120 s, lastSendTime 0, now 130000 ms, lastEnqueueTime 125000
            // ms: 125000 is not below 120000, so the send waits for a quiet spell.
            if (!this.events.isEmpty() && (this.events.size() > this.sendBufferSize
                    || (this.lastSendTime < elapsedRealtime - (((long) this.sendIntervalSeconds) * 1000)
                    && this.lastEnqueueTime < SystemClock.elapsedRealtime() - 10000))) {
                // Stamped before sending, so after a failed attempt the next send waits a full
                // send interval unless the buffer exceeds sendBufferSize.
                this.lastSendTime = SystemClock.elapsedRealtime();
                RpcClient client = this.reporter;
                boolean sent = false;
                if (client != null && !this.events.isEmpty()) {
                    // Up to three attempts, each rebuilding the payload; an exception other than
                    // IOException is swallowed and the next attempt follows.
                    for (int attempt = 0; attempt < 3; attempt++) {
                        try {
                            StatsPayload payload = buildRequest();
                            StatsRequest.Builder newBuilder = StatsRequest.newBuilder();
                            newBuilder.setPayload(payload);
                            StatsRequest request = newBuilder.build();
                            this.reporter.call(request, "StatsRequest", StatsResponse.DEFAULT_INSTANCE);
                            sent = true;
                            break;
                        } catch (IOException e) {
                            // Only a "bad response" error is retried.
                            if (e.getMessage() == null || !e.getMessage().contains("bad response")) {
                                break;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Only a successful call clears the list; since additions run on the same thread,
                // nothing queued after buildRequest is lost. Storing again writes the empty list
                // so a restart does not resend.
                if (sent) {
                    this.events.clear();
                    this.dirty = true;
                    persistEvents();
                }
            }
        }
    }
}
