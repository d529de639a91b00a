/*
 * Keeps a player's progress in two records and stores both. Lives, the life timer, item counts and
 * the start time sit in the device-local progressBuilder, which saveState writes to dataStore.
 * Level stats, barrier times, coin and life counters, unlocked levels and pending games form the
 * synced GameState, which buildState assembles and pushState sends to cloudStore. load must run
 * first: its local callback creates or replaces progressBuilder, which most methods read without a
 * null check, and its cloud callback merges the stored state through applyState. The helpers that
 * are not synchronized, such as removeLife, saveState and recordBarrierReached, are called in this
 * class only from code that already holds the instance lock.
 */
package app.game.progress;

import util.Callback;
import util.Checks;

import app.core.common.Common;
import app.core.graphics.data.CounterState;
import app.core.graphics.storage.ConflictResolver;
import app.core.graphics.storage.Counter;
import app.core.game.model.BarrierReachedTime;
import app.core.game.model.GameState;
import app.core.game.model.GameStateOrBuilder;
import app.core.game.proto.Level;
import app.core.game.model.LevelStats;
import app.core.game.model.LocalProgress;
import app.core.game.model.PlayedGame;
import app.core.game.model.SolvedLevel;
import app.core.game.progress.LevelBarriers;
import app.core.game.progress.LevelProgress;
import app.core.services.storage.ProtoStore;
import app.game.proto.PlayerFlags;
import i.h.f.m_2;
import i.h.f.n_2;
import i.h.f.z;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GameProgress implements LevelBarriers.Host {

    /**
     * Both specs are used again whenever the counters are rebuilt, in the constructor and in
     * applyState, so rebuilt counters keep the same settings.
     */
    public static final Counter.Spec COINS_SPEC = new Counter.Spec(70, Counter.Mode.PRIMARY);
    public static final Counter.Spec LIVES_SPEC = new Counter.Spec(0, Counter.Mode.SECONDARY);

    /**
     * Log tag for every Common.platform.log and debug call in this class.
     */
    public static final String TAG = "d";
    public final LevelBarriers lifeTimer;
    public final LevelProgress levels;
    public final ProtoStore dataStore;
    public final ConflictResolver<GameState> conflictResolver;
    public final String accountKey;
    /**
     * addListener keeps each listener only once, so notifyListeners posts one task per distinct
     * listener.
     */
    public final List<ProgressListener> listeners = new ArrayList();
    /**
     * Keyed by level number: onLevelFinished uses level.number and applyState uses levelId from
     * the stored stats. buildState copies every value into the state's level list.
     */
    public final Map<Integer, LevelStats.Builder> levelResults = new HashMap();
    /**
     * Keyed by barrier index. loadBarriers fills it, recordBarrierReached and setBarrierTime write
     * to it, and buildState copies it into the state.
     */
    public final Map<Integer, BarrierReachedTime.Builder> barrierTimes = new HashMap();
    /**
     * Holds the synced fields that have no map of their own, such as unlocked levels. buildState
     * overwrites its levels, barriers, counters and pending games from the fields of this object
     * before building.
     */
    public GameState.Builder stateBuilder;
    /**
     * While null, pushState only records bytes, load reads no cloud state and isLoaded returns
     * false.
     */
    public ProtoStore cloudStore = null;
    /**
     * Stays null until load's local callback sets it. Reading lives, items or the start time
     * before then fails.
     */
    public LocalProgress.Builder progressBuilder;
    public Counter coinCounter;
    public Counter lifeCounter;
    /** Player flags reported with the stats; nothing in the game sets them. */
    public final PlayerFlags.Builder flags = PlayerFlags.newBuilder();

    /**
     * Holds games from first-time, non-replay finishes, kept short by Common.trimmed. applyState
     * replaces the list with the stored one.
     */
    public List<PlayedGame> pendingGames = new ArrayList<>();
    public final app.services.cloud.CloudTotals cloudTotals = new app.services.cloud.CloudTotals(new app.services.devices.DeviceTotals("local"));
    /** The bytes last handed to dataStore and cloudStore, for needsSave. */
    public byte[] savedLocal;
    /**
     * Set by pushState even when cloudStore is null, so needsSave compares against the last built
     * state, not against what reached the cloud.
     */
    public byte[] pushedState;

    /**
     * saveState and the local load report DEVICE_LOCAL. pushState and applyState report SYNCED.
     */
    public enum SyncStatus {
        SYNCED, DEVICE_LOCAL
    }

    /**
     * Leaves progressBuilder and cloudStore null. Both counters start from CounterState.EMPTY
     * until applyState replaces them.
     */
    public GameProgress(ProtoStore store, ConflictResolver<GameState> resolver, String key, int numberOfLives) {
        lifeTimer = new LevelBarriers(this, numberOfLives);
        levels = new LevelProgress(this, numberOfLives);
        dataStore = store;
        conflictResolver = resolver;
        accountKey = key;

        stateBuilder = GameState.newBuilder();
        levelResults.clear();
        barrierTimes.clear();
        coinCounter = new Counter(COINS_SPEC, accountKey, CounterState.EMPTY);
        lifeCounter = new Counter(LIVES_SPEC, accountKey, CounterState.EMPTY);

        pendingGames.clear();
    }

    /**
     * Builds a log line for one level and prints "N/A" for each unset field. For example, a level
     * played twice and never solved gives bestResult=N/A, attempts=2, solved=N/A.
     */
    public static String describeLevel(LevelStats stats) {
        StringBuilder sb = new StringBuilder("LevelStatistics [bestResult=");
        String str = "N/A";
        if (stats.hasBestResult()) {
            SolvedLevel best = stats.getBestResult();
            sb.append("SolvedLevel[points=" + best.points + ", stars=" + best.stars + ", time=" + best.time + "]");
        } else {
            sb.append(str);
        }
        sb.append(", attempts=");
        sb.append(stats.hasAttempts() ? (Object) Integer.valueOf(stats.attempts) : str);
        sb.append(", solved=");
        sb.append(stats.hasSolved() ? (Object) Integer.valueOf(stats.solved) : str);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Merges a stored state into progress under its lock. The current state is built first, so
     * in-memory level and barrier maps take part in the comparison. The resolver runs only when
     * the serialized bytes differ; identical bytes skip it.
     */
    public static void applyState(GameProgress progress, GameState state) {
        synchronized (progress) {
            if (progress.stateBuilder != null) {
                GameState buildState = progress.buildState();
                if (!Arrays.equals(buildState.toByteArray(), state.toByteArray())) {
                    state = (GameState) ((ConflictResolver) progress.conflictResolver).resolve(buildState, state);
                }
            }

            // Every derived field is rebuilt from the resolved state below, so no map or counter
            // keeps values from before the merge.
            progress.stateBuilder = state.b();
            progress.levelResults.clear();
            Iterator it = state.getLevelsList().iterator();
            while (it.hasNext()) {
                LevelStats stats = (LevelStats) it.next();
                progress.levelResults.put(stats.levelId, stats.b());
            }
            // loadBarriers clears barrierTimes first, so barriers that are missing from the
            // resolved state are dropped.
            progress.loadBarriers(state);
            progress.coinCounter = new Counter(COINS_SPEC, progress.accountKey, state.getCoinCounter());
            progress.lifeCounter = new Counter(LIVES_SPEC, progress.accountKey, state.getLifeCounter());
            progress.pendingGames = new ArrayList(state.pendingGames);
            progress.notifyListeners(SyncStatus.SYNCED);
        }
    }

    // Restores one life per 30 minutes since the timer started, up to 5 lives.
    public synchronized void refillLives() {
        // Runs only while the timer is set. Without a start time, lives stay as they are.
        if (this.progressBuilder.b_3.hasLifeTimerStart()) {
            // Counts whole 30-minute periods (1800000 ms) since the timer started. For example,
            // 65 minutes elapsed gives 2 periods, so 2 lives become 4.
            int periods = (int) ((System.currentTimeMillis() - this.progressBuilder.getLifeTimerStart()) / 1800000L);
            int livesBefore = this.progressBuilder.getLives();
            this.progressBuilder.setLives(Math.min(5, this.progressBuilder.getLives() + periods));
            int livesAdded = this.progressBuilder.getLives() - livesBefore;
            // Once full, the timer flag and value are cleared, so no further refills are counted
            // until removeLife starts the timer again.
            if (this.progressBuilder.getLives() >= 5) {
                this.progressBuilder.m();
                LocalProgress instance = this.progressBuilder.b_3;
                instance.bitField &= ~2;
                instance.lifeTimerStart = 0L;
                saveState();
            } else if (livesAdded > 0) {
                long nextStart = livesAdded * 1800000L + this.progressBuilder.getLifeTimerStart();
                this.progressBuilder.m();
                LocalProgress instance = this.progressBuilder.b_3;
                instance.bitField |= 2;
                instance.lifeTimerStart = nextStart;
                saveState();
            }
        }
    }

    /**
     * Writes only to local progress: the count is saved but not pushed.
     */
    public synchronized void addItemCount(Campaign.Booster item, int amount) {
        int index = item.kind.index;
        LocalProgress progress;
        // Grow the count list with zeros until the index fits.
        while (true) {
            progress = this.progressBuilder.b_3;
            if (index < ((n_2) progress.itemCounts).c) {
                break;
            }
            this.progressBuilder.m();
            LocalProgress instance = this.progressBuilder.b_3;
            if (!((i.h.f.c) instance.itemCounts).a_4) {
                instance.itemCounts = m_2.v(instance.itemCounts);
            }
            n_2 grown = (n_2) instance.itemCounts;
            grown.e(grown.c, 0);
        }
        // The new count is checked before anything is written. For example, a stored count of 2
        // plus an amount of -3 gives -1, which Checks.checkArgument rejects. Negative amounts are
        // allowed as long as the result stays at zero or above.
        n_2 counts = (n_2) progress.itemCounts;
        counts.f(index);
        int newCount = counts.b[index] + amount;
        Checks.checkArgument(newCount >= 0, "new count is negative %s", newCount);
        this.progressBuilder.setItemCount(index, newCount);
        saveState();
    }

    public final synchronized void addCoins(int amount) {
        // Only deposits are accepted. Spending does not go through this method.
        Checks.checkArgument(amount >= 0, "addCoins amount is negative %s", amount);
        if (this.coinCounter.getValue() < 0) {
            this.coinCounter.getValue();
            this.lifeCounter.add(-this.coinCounter.getValue());
        }
        this.coinCounter.add(amount);
    }

    /**
     * A null result means the level was lost, and a loss costs one life. A Level stats entry is
     * created on the first finish of a level, and each call adds one attempt.
     */
    public synchronized void onLevelFinished(Level level, SolvedLevel result, float duration, boolean replay, Callback<Integer> rewards) {
        boolean won = result != null;
        if (!won) {
            removeLife();
        }

        int levelIdx = level.number;
        LevelStats.Builder stats = levelResults.get(levelIdx);
        if (stats == null) {
            stats = LevelStats.newBuilder();
            stats.m();
            LevelStats created = stats.b_3;
            created.bitField |= 1;
            created.levelId = levelIdx;
            levelResults.put(levelIdx, stats);
        }

        int attempts = stats.b_3.attempts + 1;
        stats.m();
        LevelStats current = stats.b_3;
        current.bitField |= 4;
        current.attempts = attempts;
        // Read before solved is incremented, so the first win on a level still sees false here.
        boolean wasAlreadyCompleted = current.solved > 0;
        if (won) {
            stats.setBestResult(SolvedLevels.better(stats.getBestResult(), result));
            int wc = stats.b_3.solved + 1;
            stats.m();
            LevelStats updated = stats.b_3;
            updated.bitField |= 8;
            updated.solved = wc;
            // Rewards and barriers fire only on a level's first win. For every twentieth level
            // except 0, for example level 40, recordBarrierReached gets barrierOf(40) and the
            // current time.
            if (!wasAlreadyCompleted) {
                rewards.accept(level.number);
                if (level.number != 0 && level.number % 20 == 0) {
                    recordBarrierReached(LevelBarriers.barrierOf(level.number), System.currentTimeMillis());
                }
            }
        }


        Common.platform.log(TAG, "added game, won: " + won + ". new state: " + describeLevel(stats.build()));

        // A pending game is recorded when the level had no win before this call and this is not a
        // replay. Losses on unsolved levels are therefore recorded too. It stores level.points,
        // not the result's points, and the timestamp in seconds.
        if (!(wasAlreadyCompleted || replay)) {
            m_2.b newPendingGameBuilder = PlayedGame.newBuilder();
            newPendingGameBuilder.m();
            PlayedGame game = (PlayedGame) newPendingGameBuilder.b_3;
            game.bitField |= 4;
            game.duration = duration;

            float points = level.points;
            newPendingGameBuilder.m();
            game = (PlayedGame) newPendingGameBuilder.b_3;
            game.bitField |= 2;
            game.points = points;

            newPendingGameBuilder.m();
            game = (PlayedGame) newPendingGameBuilder.b_3;
            game.bitField |= 1;
            game.won = won;

            int time = (int) (System.currentTimeMillis() / 1000);
            newPendingGameBuilder.m();
            game = (PlayedGame) newPendingGameBuilder.b_3;
            game.bitField |= 8;
            game.timestamp = time;

            pendingGames.add((PlayedGame) newPendingGameBuilder.build());
            pendingGames = Common.trimmed(pendingGames);
        }
        Common.platform.debug(TAG, "clearPendingLife()");
        // Clearing the pending life means the next first load will not charge a life for this
        // finished level.
        this.progressBuilder.clearPendingLife();
        saveState();
        pushState();
    }


    /**
     * A duplicate is reported through Checks.reportError and is not added a second time.
     */
    public synchronized void addListener(ProgressListener listener) {
        boolean containsListener = listeners.contains(listener);
        if (!containsListener) {
            listeners.add(listener);
            return;
        }
        Checks.reportError("listener already present: " + listener);
    }

    /**
     * A level already in the list is not added again, but the state is pushed either way. The list
     * is synced only, not saved to local progress.
     */
    public synchronized void unlockLevel(int levelIdx) {
        if (!Collections.unmodifiableList(((GameState) stateBuilder.b_3).unlockedLevels).contains(levelIdx)) {
            stateBuilder.m();
            GameState state = (GameState) stateBuilder.b_3;
            if (!((i.h.f.c) state.unlockedLevels).a_4) {
                state.unlockedLevels = m_2.v(state.unlockedLevels);
            }
            n_2 levels = (n_2) state.unlockedLevels;
            levels.e(levels.c, levelIdx);
        }
        pushState();
    }

    /**
     * Assembling the state is not read-only: it rewrites stateBuilder's levels, barriers, counters
     * and pending games from this object's fields. applyState and needsSave rely on the result's
     * bytes for comparison.
     */
    public final GameState buildState() {
        stateBuilder.m();
        GameState state = (GameState) stateBuilder.b_3;
        // Level and barrier lists are rebuilt from the in-memory builders.
        state.levels = (i.h.f.o_2.f_2<LevelStats>) (i.h.f.o_2.f_2) z.c;
        state.barriers = (i.h.f.o_2.f_2<BarrierReachedTime>) (i.h.f.o_2.f_2) z.c;
        for (LevelStats.Builder value : levelResults.values()) {
            stateBuilder.m();
            GameState instance = (GameState) stateBuilder.b_3;
            if (!((i.h.f.c) instance.levels).a_4) {
                instance.levels = m_2.x(instance.levels);
            }
            ((i.h.f.c) instance.levels).add((LevelStats) value.build());
        }
        for (BarrierReachedTime.Builder value2 : barrierTimes.values()) {
            stateBuilder.m();
            GameState instance = (GameState) stateBuilder.b_3;
            if (!((i.h.f.c) instance.barriers).a_4) {
                instance.barriers = m_2.x(instance.barriers);
            }
            ((i.h.f.c) instance.barriers).add((BarrierReachedTime) value2.build());
        }
        stateBuilder.setCoinCounter(coinCounter.toState());
        stateBuilder.setLifeCounter(lifeCounter.toState());
        stateBuilder.m();
        GameState cleared = (GameState) stateBuilder.b_3;
        cleared.pendingGames = (i.h.f.o_2.f_2<PlayedGame>) (i.h.f.o_2.f_2) z.c;
        stateBuilder.addAllPendingGames(pendingGames);
        return stateBuilder.build();
    }

    /**
     * The bytes are recorded before the store call, so needsSave sees the saved state right away,
     * whatever the callback later reports.
     */
    public final void saveState() {
        savedLocal = progressBuilder.build().toByteArray();
        dataStore.store(progressBuilder.build(), new LocalSaveCallback(this));
        notifyListeners(SyncStatus.DEVICE_LOCAL);
    }

    /**
     * For a level with no stats, getLevelResult returns LevelStats.DEFAULT_INSTANCE, and the
     * bestResult check decides whether null is returned.
     */
    public SolvedLevel getLevelDetails(int levelId) {
        LevelStats levelResult = getLevelResult(levelId);
        return levelResult.hasBestResult() ? levelResult.getBestResult() : null;
    }

    /**
     * Indices past the end of the list read as 0, and the list is not grown.
     */
    public synchronized int getItemCount(Campaign.Booster item) {
        int index = item.kind.index;
        LocalProgress progress = this.progressBuilder.b_3;
        if (index >= ((n_2) progress.itemCounts).c) {
            return 0;
        }
        n_2 counts = (n_2) progress.itemCounts;
        counts.f(index);
        return counts.b[index];
    }

    public final synchronized int getTotalCoins() {
        this.coinCounter.getValue();
        this.lifeCounter.getValue();
        this.coinCounter.getValue();
        this.lifeCounter.getValue();
        return this.coinCounter.getValue() + this.lifeCounter.getValue();
    }

    /**
     * A negative total shows as 0. For example, a total of -15 gives a balance of 0.
     */
    public synchronized int getCoinBalance() {
        return Math.max(getTotalCoins(), 0);
    }

    // Resets the start time when it lies before 2015 or in the future.
    public synchronized long getStartTimeMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.progressBuilder.getStartTime() < 1420070400000L || currentTimeMillis < this.progressBuilder.getStartTime()) {
            this.progressBuilder.m();
            LocalProgress instance = this.progressBuilder.b_3;
            instance.bitField |= 4;
            instance.startTime = currentTimeMillis;
        }
        return this.progressBuilder.getStartTime();
    }

    public synchronized int getLives() {
        // Refilling first makes the count reflect elapsed time, and it may save local progress.
        refillLives();
        return this.progressBuilder.getLives();
    }

    public synchronized int getSecondsToNextLife() {
        refillLives();
        if (this.progressBuilder.getLives() >= 5) {
            return 0;
        }
        // After the refill, the start lies less than one period back. For example, 5 minutes
        // elapsed gives (1800000 - 300000) / 1000 = 1500 seconds.
        return (int) Math.max(0L, (1800000L - (System.currentTimeMillis() - this.progressBuilder.getLifeTimerStart())) / 1000L);
    }


    public LevelStats getLevelResult(int levelId) {
        synchronized (this) {
            LevelStats.Builder builder = this.levelResults.get(levelId);
            if (builder == null) {
                return LevelStats.DEFAULT_INSTANCE;
            }
            return (LevelStats) builder.build();
        }
    }


    public synchronized boolean hasFullLives() {
        // Uses an exact match, so a count above 5 does not count as full.
        return getLives() == 5;
    }

    public final synchronized void notifyListeners(SyncStatus status) {
        for (ProgressListener listener : listeners) {
            // Each listener gets its own posted task carrying this status, so no listener is
            // called directly from this method.
            Common.platform.postRunnable(() -> listener.onStatusChanged(status));
        }
    }


    /**
     * source must be a GameState, because the loop casts it. applyState passes the resolved state.
     * Times are stored in seconds and multiplied by 1000 for the log.
     */
    public final void loadBarriers(GameStateOrBuilder source) {
        this.barrierTimes.clear();
        for (BarrierReachedTime barrier : ((GameState) source).barriers) {
            Common.platform.log(TAG, "adding barrier reached time: " + barrier.barrier + new Date(((long) barrier.time) * 1000));
            this.barrierTimes.put(barrier.barrier, barrier.b());
        }
    }

    public synchronized boolean isLoaded() {
        // Does not check progressBuilder, so true does not mean local progress has been read.
        return this.cloudStore != null && this.stateBuilder != null;
    }

    /**
     * Starts the local read and, when a cloud store is set, the cloud read. The cloud read does
     * not wait for the local result.
     */
    public void load() {
        this.dataStore.load(new ProtoStore.Callback() {
            @Override
            public void onFailure(Exception exception) {
                // A failed local read is thrown as a RuntimeException, with no fallback to new
                // progress.
                throw new RuntimeException(exception);
            }

            @Override
            public void onSuccess(Object obj) {
                LocalProgress stored = (LocalProgress) obj;
                synchronized (GameProgress.this) {
                    if (stored != null) {
                        boolean chargePendingLife = false;
                        // The charge applies only on this object's first load. For example, a
                        // pending life time 10 minutes ago is charged, and one 40 minutes ago is
                        // not.
                        if (progressBuilder == null && stored.pendingLifeTime > System.currentTimeMillis() - 1800000L) {
                            chargePendingLife = true;
                        }
                        progressBuilder = stored.b();
                        if (chargePendingLife) {
                            progressBuilder.clearPendingLife();
                            // removeLife saves, so the charge is persisted at once.
                            removeLife();
                        }
                    } else if (progressBuilder == null) {
                        progressBuilder = LocalProgress.newBuilder();
                        long currentTimeMillis = System.currentTimeMillis();
                        progressBuilder.m();
                        LocalProgress created = progressBuilder.b_3;
                        created.bitField |= 4;
                        created.startTime = currentTimeMillis;
                        progressBuilder.setLives(5);
                    }
                    notifyListeners(SyncStatus.DEVICE_LOCAL);
                }
            }
        });
        if (this.cloudStore != null) {
            this.cloudStore.load(new ProtoStore.Callback() {
                @Override
                public void onFailure(Exception exception) {
                    // cloud load failures are ignored
                }

                @Override
                public void onSuccess(Object obj) {
                    GameState state = (GameState) obj;
                    if (state != null) {
                        // A null state leaves memory untouched. A non-null one is merged under the
                        // instance lock.
                        applyState(GameProgress.this, state);
                    }
                }
            });
        }
    }


    public synchronized void removeListener(ProgressListener progressListener) {
        listeners.remove(progressListener);
    }

    /**
     * At zero lives the problem is reported and nothing changes.
     */
    public final void removeLife() {
        int lifeCount = progressBuilder.getLives();
        boolean hasLives = lifeCount > 0;
        String message = "Cannot remove life, as current number of lives is: " + lifeCount;
        if (!hasLives) {
            Checks.reportError(message);
        }
        if (hasLives) {
            progressBuilder.setLives(lifeCount - 1);
            // A running timer keeps its start, so time already spent still counts toward the next
            // life.
            if (!this.progressBuilder.b_3.hasLifeTimerStart()) {
                long currentTimeMillis = System.currentTimeMillis();
                progressBuilder.m();
                LocalProgress instance = progressBuilder.b_3;
                instance.bitField |= 2;
                instance.lifeTimerStart = currentTimeMillis;
            }
            progressBuilder.clearPendingLife();
            saveState();
        }
    }

    /**
     * Listeners get SYNCED even when no cloud store is set.
     */
    public final void pushState() {
        GameState newState = buildState();
        pushedState = newState.toByteArray();
        if (cloudStore != null) {
            cloudStore.store(newState, new CloudSaveCallback(this));
        }
        notifyListeners(SyncStatus.SYNCED);
    }

    /**
     * The first record for a barrier stores the given time in seconds. Later records keep the
     * earlier time; for example, a stored 1000 and a new 1200 stays 1000. Nothing is saved or
     * pushed here.
     */
    public final void recordBarrierReached(int barrier, long timeMillis) {
        int seconds = (int) (timeMillis / 1000);
        BarrierReachedTime.Builder entry = barrierTimes.get(barrier);
        boolean matches = true;
        if (entry == null) {
            entry = BarrierReachedTime.newBuilder();
            entry.m();
            BarrierReachedTime created = entry.b_3;
            created.bitField = 1 | created.bitField;
            created.barrier = barrier;
            entry.setTime(seconds);
            barrierTimes.put(barrier, entry);
            return;
        }
        if (((BarrierReachedTime) entry.b_3).barrier != barrier) {
            matches = false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("bad barrier reached entry: ");
        sb.append(((BarrierReachedTime) entry.b_3).barrier);
        sb.append(" vs. ");
        sb.append(barrier);
        // Map key and stored barrier must agree, and an existing entry must have a time, before
        // min can be taken.
        Checks.checkState(matches, sb.toString());
        Checks.checkState(entry.b_3.hasTime(), "BarrierReachedTime builder without timestamp");
        entry.setTime(Math.min(((BarrierReachedTime) entry.b_3).time, seconds));
    }


    /** Saves the local progress and pushes the synced state. */
    public synchronized void save() {
        saveState();
        pushState();
    }

    /** Whether the progress in memory differs from what was last saved or pushed. */
    public synchronized boolean needsSave() {
        // False before the first load. Because savedLocal and pushedState start null, the first
        // call after loading returns true.
        return progressBuilder != null && (!Arrays.equals(savedLocal, progressBuilder.build().toByteArray())
                || !Arrays.equals(pushedState, buildState().toByteArray()));
    }

    /**
     * Pushes changes made to the synced state under this lock. Before the first load there is no
     * state to push, and pushing the empty one would replace the saved copy.
     */
    public synchronized void commit() {
        if (progressBuilder != null) {
            pushState();
        }
    }

    /**
     * Sets the reached time of the barrier after the level, if that barrier was reached. The saved
     * progress is loaded first, since the one-time update runs before the first resume loads it.
     */
    public synchronized void setBarrierTime(int level, long timeMillis) {
        if (progressBuilder == null) {
            load();
        }
        // Only an existing entry is changed. Unlike recordBarrierReached, the time is overwritten
        // rather than kept at the minimum, and nothing is pushed.
        BarrierReachedTime.Builder entry = barrierTimes.get(LevelBarriers.barrierOf(level));
        if (entry != null) {
            entry.setTime((int) (timeMillis / 1000));
        }
    }

    /** Opens a barrier bought with coins: it counts as reached two weeks ago, so the map plays its unlock. */
    public synchronized void unlockBarrier(int barrier) {
        // recordBarrierReached keeps the earlier time, so a barrier already reached earlier keeps
        // its recorded time.
        recordBarrierReached(barrier, System.currentTimeMillis() - LevelBarriers.WAIT_SECONDS * 1000L);
        pushState();
    }

    /** Runs the task on the frame loop, so after the load that the current resume starts. */
    public void post(Runnable task) {
        Common.platform.postRunnable(task);
    }

    /**
     * Receives the status that notifyListeners posts after each local save, local load, push or
     * merge.
     */
    public interface ProgressListener {
        void onStatusChanged(SyncStatus status);
    }

}
