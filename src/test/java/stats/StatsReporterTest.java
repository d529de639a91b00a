/*
 * Checks that the stats reporter sends played-level events to a local server in batches, retries
 * failed sends and keeps them, and samples events. Each test points the server_tracker setting at
 * a fresh server before any reporter is built. It then calls send to move the reporter's Looper
 * past the send interval and reads the decoded batches the server received.
 */
package stats;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import app.game.GameActivity;
import app.game.proto.EventType;
import app.game.proto.TrackingEvent;
import com.zalnonex.match.MainActivityWithAds;
import proto.stats.StatsEvent;
import proto.stats.StatsEventType;
import proto.stats.StatsPayload;
import rpc.StatsServerStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Played levels reach the stats server in batches; failed sends are retried, kept and sent later; sampling. */
@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {
  StatsServerStandIn server;

  @Before
  public void startServer() throws Exception {
    server = new StatsServerStandIn();
    setting("server_tracker", server.url());
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * commit writes at once, so a reporter built afterwards reads the value.
   */
  static void setting(String key, String value) {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
  }

  /** Lets the send interval pass, then runs the reporter's due work. */
  static void send(StatsReporter reporter) {
    // The first idle runs work that is already due, the 130-second clock jump is taken to pass the
    // send interval, and the second idle runs what falls due then.
    shadowOf(reporter.handler.getLooper()).idle();
    ShadowSystemClock.advanceBy(Duration.ofSeconds(130));
    shadowOf(reporter.handler.getLooper()).idle();
  }

  @Test
  public void aPlayedLevelReachesTheServerAsADecodedBatch() throws Exception {
    GameActivity game = start();
    playAndWin(game, 1);
    send(((MainActivityWithAds) game).gameEvents);
    assertEquals(1, server.batches.size());
    StatsPayload batch = server.batches.get(0);
    assertEquals("com.zalnonex.shapeconnect", batch.appId);
    List<Integer> types = new ArrayList<>();
    TrackingEvent played = null;
    for (StatsEvent event : batch.events) {
      // Every event must be of type MATCH_GAME, and its payload must parse as a TrackingEvent for
      // level 1.
      assertEquals(StatsEventType.MATCH_GAME.number, event.type);
      played = i.h.f.m_2.y(TrackingEvent.DEFAULT_INSTANCE, event.payload.a.newInput());
      assertEquals(1, played.levelId);
      types.add(played.type);
    }
    assertEquals(List.of(EventType.START_LEVEL.number, EventType.FINISH_LEVEL.number), types);
    // played holds the last event, the finish, so its report must say SUCCESS.
    assertEquals(app.game.proto.LevelReport.Result.SUCCESS.number, played.report.result);
    // The level's events and its milestone reach analytics
    List<String> logged = new ArrayList<>();
    for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("Analytics")) logged.add(item.msg);
    assertTrue(logged.contains("l1_done=0"));
    assertTrue(logged.stream().anyMatch(m -> m.startsWith("level/success/1/")));
  }

  @Test
  public void aFailedSendIsRetriedThenKeptForTheNextStart() {
    // There are two comma-separated addresses, and port 1 on loopback refuses connections, so
    // delivery has to go on to the server.
    setting("server_tracker", "http://127.0.0.1:1," + server.url());
    StatsReporter reporter = new StatsReporter();
    server.failures = 1;
    reporter.report(StatsEventType.MATCH_GAME, null);
    send(reporter);
    assertEquals("the first address refuses, the second answers 503, then takes it", 1, server.batches.size());
    assertTrue(reporter.events.isEmpty());

    server.failures = 4;
    reporter.report(StatsEventType.MATCH_GAME, null);
    send(reporter);
    // The count falling from 4 to 1 means three 503 answers, after which the event stays in
    // events.
    assertEquals("three tries", 1, server.failures);
    assertEquals(1, reporter.events.size());
    // Quitting the old reporter's Looper stops it from sending again, so the second batch, which
    // holds the one kept event, comes from the fresh reporter.
    reporter.handler.getLooper().quit();
    server.failures = 0;
    send(new StatsReporter());
    assertEquals(2, server.batches.size());
    assertEquals(1, server.batches.get(1).events.size());
  }

  @Test
  public void samplingKeepsOneEventInTwoToTheN() {
    setting("t_sample", "2");
    StatsReporter reporter = new StatsReporter();
    // Seeding RandomSource.random and a local Random with 7 replays the same draws, so the test
    // predicts each keep at probability 1/2^2 = 0.25; this holds only if the reporter draws one
    // nextDouble per report.
    RandomSource.random.setSeed(7);
    Random same = new Random(7);
    int kept = 0;
    for (int i = 0; i < 200; i++) {
      reporter.report(StatsEventType.MATCH_GAME, null);
      if (same.nextDouble() < 0.25) kept++;
    }
    send(reporter);
    assertEquals(kept, server.batches.get(0).events.size());
    // Kept events carry the exponent 2 from t_sample.
    assertEquals(2, server.batches.get(0).events.get(0).sampleExponent);
  }
}
