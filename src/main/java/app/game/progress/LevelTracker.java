/*
 * Builds one LevelReport per level attempt and sends it, with a fresh snapshot of the player's
 * stats, to analytics and to the game-services achievement counters. onLevelStart must come first:
 * it sets the level id and start time, creates the report builder in progress, calls pauseTimer
 * and sends a START_LEVEL event. During play, addAction, setLevelMetrics and resumeTimer write
 * booster uses, board metrics and play seconds into that same builder. logLevelEnd then adds
 * result, board and duration and sends a FINISH_LEVEL event carrying the finished report. Each
 * onLevelStart replaces progress, levelId and startTime.
 */
package app.game.progress;

import android.content.Context;

import com.zalnonex.shapeconnect.R;

import app.core.scene.BaseApp;
import app.game.debug.EventPrinter;
import app.game.progress.difficulty.DifficultyPicker;
import app.game.proto.BoardInfo;
import app.core.game.proto.LevelTag;
import app.game.proto.EventType;
import app.core.game.proto.Level;
import app.game.proto.LevelMetrics;
import app.core.game.model.LevelStats;
import app.game.proto.LevelReport;
import app.game.proto.PlayerFlags;
import app.game.proto.PlayerStats;
import app.game.proto.TrackingEvent;
import app.services.cloud.CloudTotals;
import app.services.devices.DeviceTotals;
import games.social.GameServices;
import util.Checks;

import java.util.Locale;

public class LevelTracker {

  public final Context context;
  public final BaseApp analytics;
  public final GameProgress store;
  public final GameServices eventLogger;
  /**
   * Null until the first onLevelStart. Every method that writes report fields dereferences it.
   */
  public LevelReport.Builder progress;

  /**
   * Null while no pause is pending. A second pauseTimer before resumeTimer moves the recorded
   * moment later.
   */
  public Long pauseTime;
  public int levelId;
  /**
   * Wall-clock start of the attempt. durationSeconds is measured from it, so unlike playSeconds it
   * includes every stretch of time.
   */
  public long startTime;

  public LevelTracker(Context context, GameProgress store, BaseApp analytics, GameServices eventLogger) {
    this.context = context;
    this.analytics = analytics;
    this.store = store;
    this.eventLogger = eventLogger;
  }

  public void addBoosterUsage(LevelTag booster, LevelStart level) {
    addAction(booster, level);
  }

  /**
   * Records the booster's number together with a board snapshot, then appends the use to the
   * report's booster list.
   */
  public void addAction(LevelTag action, LevelStart level) {
    i.h.f.m_2.b levelEvent = LevelReport.BoosterUse.newBuilder();
    levelEvent.m();
    LevelReport.BoosterUse use = (LevelReport.BoosterUse) levelEvent.b_3;
    use.bitField0_ |= 1;
    use.booster = action.number;
    BoardInfo board = buildBoard(level);
    levelEvent.m();
    use = (LevelReport.BoosterUse) levelEvent.b_3;
    use.board = board;
    use.bitField0_ |= 2;
    LevelReport.BoosterUse boosterUse = (LevelReport.BoosterUse) levelEvent.build();
    progress.m();
    LevelReport report = progress.b_3;
    i.h.f.o_2.f_2<LevelReport.BoosterUse> uses = report.boosterUses;
    // the list is copied before the first write
    if (!((i.h.f.c) uses).a_4) {
      report.boosterUses = i.h.f.m_2.x(uses);
    }
    ((i.h.f.c) report.boosterUses).add(boosterUse);
  }

  /**
   * Each event carries its type, freshly computed player stats and the current levelId. The user
   * id is set only when sign-in information provides one that is not null.
   */
  public final TrackingEvent.Builder buildLevelEvent(EventType type) {
    TrackingEvent.Builder builder = TrackingEvent.newBuilder();
    builder.m();
    TrackingEvent action = builder.b_3;
    TrackingEvent defaultInstance = TrackingEvent.DEFAULT_INSTANCE;
    action.getClass();
    action.bitField0_ |= 1;
    action.type = type.number;
    PlayerStats playerStats = buildStats();
    builder.m();
    TrackingEvent stats = builder.b_3;
    stats.getClass();
    playerStats.getClass();
    stats.stats = playerStats;
    stats.bitField0_ |= 16;
    int levelId = this.levelId;
    builder.m();
    TrackingEvent levelId1 = builder.b_3;
    levelId1.bitField0_ |= 2;
    levelId1.levelId = levelId;
    String userId = eventLogger.getSignInInformation().prefixedUserId;
    if (userId != null) {
      builder.m();
      TrackingEvent id = builder.b_3;
      id.getClass();
      id.bitField0_ |= 32;
      id.userId = userId;
    }
    return builder;
  }

  public PlayerStats buildStats() {
    // Holds the store's lock so all totals come from one consistent state.
    synchronized (store) {
      // highestLevel is the largest levelId among levels with a best result, or -1 when no level
      // has one.
      int level = -1;
      for (LevelStats.Builder bucket : store.levelResults.values()) {
        if (bucket.b_3.hasBestResult())
          level = Math.max(level, ((LevelStats) bucket.b_3).levelId);
      }
      i.h.f.m_2.b builder = PlayerStats.newBuilder();
      builder.m();
      PlayerStats stats = (PlayerStats) builder.b_3;
      stats.bitField0_ |= 1;
      stats.highestLevel = level;

      int coinsAwarded = 0;
      int xpAwarded = 0;
      // Coins and xp are summed only over levels that have a best result.
      for (LevelStats.Builder bucketBuilder : store.levelResults.values()) {
        if (bucketBuilder.b_3.hasBestResult()) {
          coinsAwarded += bucketBuilder.getTotals().coins;
          xpAwarded += bucketBuilder.getTotals().xp;
        }
      }
      builder.m();
      PlayerStats xpTotal = (PlayerStats) builder.b_3;
      xpTotal.bitField0_ |= 2;
      xpTotal.earnedXp = xpAwarded;
      builder.m();
      PlayerStats coinTotal = (PlayerStats) builder.b_3;
      coinTotal.bitField0_ |= 4;
      coinTotal.earnedCoins = coinsAwarded;

      CloudTotals coinStats = store.cloudTotals;
      int progressCoins = coinStats.local.getCoins();
      // Cloud totals are the local device's figure plus every other device's entry, skipping the
      // entry with the local id so it is not counted twice. With local coins 100 and devices
      // {local: 90, tablet: 40}, the result is 140.
      for (DeviceTotals data : coinStats.devices.values()) {
        if (!data.deviceId.equals(coinStats.local.getDeviceId())) {
          progressCoins += data.coins;
        }
      }
      builder.m();
      PlayerStats progressCoins1 = (PlayerStats) builder.b_3;
      progressCoins1.bitField0_ |= 8;
      progressCoins1.cloudCoins = progressCoins;

      coinStats = store.cloudTotals;
      int progressXp = coinStats.local.getXp();
      for (DeviceTotals data : coinStats.devices.values()) {
        if (!data.deviceId.equals(coinStats.local.getDeviceId())) {
          progressXp += data.xp;
        }
      }
      builder.m();
      PlayerStats progressXp1 = (PlayerStats) builder.b_3;
      progressXp1.bitField0_ |= 16;
      progressXp1.cloudXp = progressXp;

      int livesLeft = store.getLives();
      builder.m();
      PlayerStats livesLeft1 = (PlayerStats) builder.b_3;
      livesLeft1.bitField0_ |= 32;
      livesLeft1.lives = livesLeft;

      boolean unlimited = ((PlayerFlags) store.flags.b_3).unlimited;
      builder.m();
      PlayerStats unlimited1 = (PlayerStats) builder.b_3;
      unlimited1.bitField0_ |= 64;
      unlimited1.unlimited = unlimited;

      int coins = store.getCoinBalance();
      builder.m();
      PlayerStats coins1 = (PlayerStats) builder.b_3;
      coins1.bitField0_ |= 128;
      coins1.coins = coins;

      return (PlayerStats) builder.build();
    }
  }

  public void setLevelMetrics(LevelStart level) {
    i.h.f.m_2.b metricsBuilder = LevelMetrics.newBuilder();
    int coordinateMax = level.coordinateMax;
    metricsBuilder.m();
    LevelMetrics maxCoordinate = (LevelMetrics) metricsBuilder.b_3;
    maxCoordinate.bitField0_ |= 1;
    maxCoordinate.coordinateMax = coordinateMax;
    int connectedItems = level.connectedItems();
    metricsBuilder.m();
    LevelMetrics items = (LevelMetrics) metricsBuilder.b_3;
    items.bitField0_ |= 2;
    items.connectedItems = connectedItems;

    LevelMetrics metrics = (LevelMetrics) metricsBuilder.build();
    this.progress.m();
    LevelReport trackerEvent = this.progress.b_3;
    trackerEvent.getClass();
    trackerEvent.metrics = metrics;
    trackerEvent.bitField0_ |= 32;
  }

  public synchronized void pauseTimer() {
    pauseTime = System.currentTimeMillis();
  }

  /** The level is over, won or lost: its play time stops. */
  public void levelEnded() {
    pauseTimer();
  }

  /** The pause dialog is open: play time stops until resumeTimer. */
  public void stop() {
    pauseTimer();
  }

  /** Records the board the level was won on. */
  public void levelSucceeded(LevelStart level) {
    setLevelMetrics(level);
  }

  public void resume() {
    resumeTimer();
  }

  public synchronized void resumeTimer() {
    if (pauseTime != null) {
      // Seconds since the last pause, truncated, are added to playSeconds. A pause at 10,000 ms
      // resumed at 25,500 ms adds 15. Without a pending pause, nothing changes.
      int timePassed = (int)((System.currentTimeMillis() - pauseTime) / 1000);
      progress.m();
      LevelReport trackerEvent = progress.b_3;
      timePassed += trackerEvent.playSeconds;
      progress.m();
      trackerEvent = progress.b_3;
      trackerEvent.bitField0_ |= 64;
      trackerEvent.playSeconds = timePassed;

      pauseTime = null;
    }
  }

  public final BoardInfo buildBoard(LevelStart level) {
    i.h.f.m_2.b builder = BoardInfo.newBuilder();
    int coordinateMax = level.coordinateMax;
    builder.m();
    BoardInfo coordinateMax1 = (BoardInfo) builder.b_3;
    coordinateMax1.bitField0_ |= 1;
    coordinateMax1.coordinateMax = coordinateMax;
    int gs = level.connectedItems();
    builder.m();
    BoardInfo gs1 = (BoardInfo) builder.b_3;
    gs1.bitField0_ |= 4;
    gs1.connectedItems = gs;
    int coordinateMin = level.coordinateMin;
    builder.m();
    BoardInfo coordinateMin1 = (BoardInfo) builder.b_3;
    coordinateMin1.bitField0_ |= 2;
    coordinateMin1.coordinateMin = coordinateMin;
    // A float ratio of filled to total cells, such as 30 of 40 giving 0.75. With zero total cells,
    // float division gives NaN or Infinity rather than throwing.
    float density = ((float)level.filledCells()) / level.totalCells();
    builder.m();
    BoardInfo density1 = (BoardInfo) builder.b_3;
    density1.bitField0_ |= 8;
    density1.density = density;

    return (BoardInfo) builder.build();
  }

  public void onCoinsEarned(int count, String type) {
    // Each coin change goes both to an achievement counter keyed by a string resource and to a
    // "coins" analytics event.
    logCount(context.getString(R.string.event_earned_coins), count);
    logEvent("coins", "earned", type, count);
  }

  public void onCoinsSpent(int spent, String type) {
    logCount(context.getString(R.string.event_spend_coins), spent);
    logEvent("coins", "used", type, spent);
  }

  public void onLevelEnd(LevelStart level, LevelReport.Result result) {
    logLevelEnd(level, result, null, false);
  }

  public void logLevelEnd(
      LevelStart level, LevelReport.Result result, Integer levelsPlayed, boolean gold) {

    int levelNumber = level.level.number;

    // The level being ended must be the one onLevelStart recorded.
    Checks.checkState(levelId == levelNumber, "bad levelId: %s, %s", levelId, levelNumber);
    // Whole seconds since the start, pauses included.
    int timeSpent = (int)((System.currentTimeMillis() - startTime) / 1000);

    progress.m();
    LevelReport trackerEvent = progress.b_3;
    LevelReport defaultInstance = LevelReport.DEFAULT_INSTANCE;
    trackerEvent.getClass();
    result.getClass();
    trackerEvent.bitField0_ |= 4;
    trackerEvent.result = result.number;
    if (levelsPlayed != null) {
      progress.m();
      trackerEvent = progress.b_3;
      trackerEvent.bitField0_ |= 8;
      trackerEvent.levelsPlayed = levelsPlayed;
    }
    progress.m();
    trackerEvent = progress.b_3;
    trackerEvent.getClass();
    BoardInfo board = buildBoard(level);
    trackerEvent.board = board;
    trackerEvent.bitField0_ |= 16;
    progress.m();
    trackerEvent = progress.b_3;
    trackerEvent.bitField0_ |= 128;
    trackerEvent.durationSeconds = timeSpent;
    if (gold) {
      progress.m();
      trackerEvent = progress.b_3;
      trackerEvent.bitField0_ |= 256;
      // Copies the coinsBought figure from the store's progress into the report.
      trackerEvent.gold = store.progressBuilder.b_3.coinsBought;
    }

    LevelReport trackerEvent1 = progress.build();
    // The result is read back from the built report. A number with no matching enum value is
    // logged as success. The analytics value is the difficulty times 100, truncated, so 0.756 logs
    // as 75.
    LevelReport.Result finalResult = LevelReport.Result.forNumber(trackerEvent1.result);
    logEvent(
        "level",
        (finalResult == null ? LevelReport.Result.SUCCESS : finalResult).name().toLowerCase(Locale.US),
        Integer.toString(levelId),
        ((int)(100 * trackerEvent1.difficulty)));

    finalResult = LevelReport.Result.forNumber(trackerEvent1.result);
    // Only a success bumps the solved-level counter.
    if ((finalResult == null ? LevelReport.Result.SUCCESS : finalResult) == LevelReport.Result.SUCCESS)
      logCount(context.getString(R.string.event_solved_level), 1);

    TrackingEvent.Builder levelEvent = buildLevelEvent(EventType.FINISH_LEVEL);
    levelEvent.m();
    TrackingEvent event = levelEvent.b_3;
    TrackingEvent defaultInstance1 = TrackingEvent.DEFAULT_INSTANCE;
    event.getClass();
    event.report = trackerEvent1;
    event.bitField0_ |= 8;
    this.sendEvent(levelEvent.build());
  }

  /**
   * On level start.
   * @param levelName The level that was started.
   */
  public void onLevelStart(Level levelName, DifficultyPicker.DifficultyInfo selection) {
    levelId = levelName.number;
    startTime = System.currentTimeMillis();
    LevelReport.Builder levelEvent = LevelReport.newBuilder();
    int levelPlayed = levelName.revision;
    levelEvent.m();
    LevelReport trackerEvent = (LevelReport) levelEvent.b_3;
    trackerEvent.bitField0_ |= 1;
    trackerEvent.levelRevision = levelPlayed;

    float difficulty = selection.difficulty;
    levelEvent.m();
    trackerEvent = levelEvent.b_3;
    trackerEvent.bitField0_ |= 2;
    trackerEvent.difficulty = difficulty;
    progress = levelEvent;

    // Sets pauseTime, so the first resumeTimer adds the seconds elapsed since the start.
    pauseTimer();
    // For level 12 at difficulty 0.5, this logs level/start/"12" with value 50.
    logEvent("level", "start", Integer.toString(levelId), ((int)(100 * selection.difficulty)));
    TrackingEvent.Builder startEvent = buildLevelEvent(EventType.START_LEVEL);
    this.sendEvent(startEvent.build());

  }

  public void logEvent(String category, String action, String label, long value) {
    analytics.trackEvent(category, action, label, value);
  }

  public void logCount(String key, int count) {
    eventLogger.incrementAchievement(key, count);
  }

  public void sendEvent(TrackingEvent event) {
    EventPrinter.print(event, 0);
    analytics.reportStats(event.e());
  }
}
