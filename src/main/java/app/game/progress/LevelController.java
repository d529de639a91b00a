/*
 * Runs a level's game flow on top of LevelRuntime. It applies the first prelevel booster, checks
 * and marks a chain while the player drags, then resolves a finished selection and animates its
 * actions. When those animations end, the level either succeeds, with a bounce animation, or fails
 * once no moves remain. The bonus round spends up to three leftover moves on blasters, and
 * completeLevel turns the final points into stars, stores them, submits scores and shows the
 * result screen. Static methods take the controller explicitly and share its levelState,
 * tileGridController and the runtime's timeline, and the methods cast levelView to GameScreen and
 * levelEventListener to GameController. A failure inside finishSelection is rethrown with the step
 * that failed, and handleLevelCrash restarts the level for the first two crashes.
 */
package app.game.progress;

import com.zalnonex.shapeconnect.R;

import app.game.LevelUnlocks;
import app.game.board.BoosterButton;
import app.game.board.GiftDialog;
import app.game.board.BoardInputHandler;
import app.game.board.ExtraMovesEffect;
import app.game.board.LevelResultScreen;
import app.level.map.GameBoardPanel;
import app.level.map.GameLoadTask;
import app.game.board.level.EffectFinishedAction;
import app.level.map.GameScreen;
import app.core.game.proto.LevelTag;
import app.game.model.TileDirection;
import app.core.game.proto.Level;
import app.game.proto.LevelReport;
import app.core.game.model.SolvedLevel;
import app.core.game.model.GameState;
import app.game.proto.StarThresholds;
import app.game.progress.spawn.Spawn;
import app.game.util.EntryComparator;
import app.game.util.RandomSampler;
import app.game.util.TopK;
import games.social.GameServices;
import app.scene.BaseStage;
import app.core.engine.Engine;
import util.Checks;
import util.Logger;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class LevelController {
    
    public static final String TAG = "s";

    /**
     * A no-op callback, which countCallback also points to.
     */
    public static final Runnable EMPTY_RUNNABLE = new Runnable() {
        @Override
        public void run() {}
    };
    
    /** Runs after the moves count is shown; nothing is left to do then. */
    public static final Runnable countCallback = EMPTY_RUNNABLE;

    /**
     * Both interfaces declare nothing, and the code here casts levelEventListener to
     * GameController and levelView to GameScreen, so any other implementation fails at those
     * casts.
     */
    public interface LevelEventListener {}
    public interface LevelView {}
    
    /**
     * Set false after a level crash; the bonus round sets the flag on tileGridController instead
     * of this one.
     */
    public boolean bonusRoundActive;
    /**
     * Must be false whenever setBoosterActivated runs; finishSelection clears it before
     * deactivating a used booster.
     */
    public boolean selectionInProgress;
    public final LevelTracker eventTracker;
    /** eventTracker, whose play timer the pause dialog resumes. */
    public final LevelTracker clock;

    public final LevelRuntime tileGridController;

    public LevelStart levelState;
    public LevelEventListener levelEventListener;
    public LevelView levelView;

    public static enum ThresholdMode {NONE, NORMAL, UPDATE_DIFFICULTY}

    /**
     * With NONE, a level without star thresholds logs a warning and a score below one star throws
     * in completeLevel; any other mode allows zero stars.
     */
    public ThresholdMode starMode = ThresholdMode.NONE;

    public LevelController(LevelTracker eventTracker) {
        tileGridController = new LevelRuntime();
        // eventTracker and clock name the same tracker object.
        this.eventTracker = clock = eventTracker;
    }

    /**
     * Applies the first prelevel booster of the level and invokes next once it has been shown,
     * or invokes next directly if there is none.
     */
    public static void runPrelevelBooster(LevelController l, Runnable next) {
        // next runs directly only when no prelevel booster is queued; otherwise next is passed to
        // the ListenerRemovalTask that each branch uses as its completion.
        if (l.levelState.prelevelBoosters.isEmpty()) {
            next.run();
            return;
        }
        // Only the first queued booster is applied per call.
        final Campaign.Booster b = l.levelState.prelevelBoosters.get(0);
        final ListenerRemovalTask removal = new ListenerRemovalTask(l, b, next);

        // Ordinal 0 grants three extra moves, 1 spawns four bonus balls and 2 repaints one color
        // into another; any other type throws before the booster's item count is lowered by one.
        int ordinal = b.type.ordinal();
        if (ordinal == 0) {
            l.levelState.extraMoves += 3;
            GameScreen view = (GameScreen) l.levelView;
            view.addActor(new ExtraMovesEffect(view.game, new EffectFinishedAction(view, removal)));
        } else if (ordinal == 1) {
            List<BaseAction> prelevelActions = new ArrayList<>();
            LevelRuntime runtime = l.tileGridController;
            for (int i = 0; i < 4; i++) {
                // Each of the four BONUS spawns gets the same position returned by of(0, 0).
                runtime.addBall(prelevelActions, Spawn.Type.BONUS, runtime.positions.of(0, 0));
            }
            ((GameScreen) l.levelView).animateTiles(prelevelActions, removal);
        } else if (ordinal == 2) {
            LevelRuntime runtime = l.tileGridController;
            List<BaseAction> prelevelActions = new ArrayList<>();
            // Ball colors must lie in 0..4 to index this array.
            int[] colorCounts = new int[5];
            List<Board.Cell> cells = runtime.grid.getCells();
            for (Board.Cell cell : cells) {
                colorCounts[runtime.grid.getColor(cell.getColumn(), cell.getRow()).intValue()]++;
            }
            // keeps the two colors with the most balls
            Comparator<Comparable<Object>> natural = TopK.NATURAL;
            EntryComparator comparator = new EntryComparator(false, natural, natural);
            TopK topColors = new TopK<>(2, comparator);
            for (int color = 0; color < 5; color++) {
                Integer key = color;
                Integer count = colorCounts[color];
                topColors.queue.add(new AbstractMap.SimpleImmutableEntry<>(key, count));
                // After each add the queue is cut back to capacity, so at most two entries survive
                // the five adds.
                while (topColors.queue.size() > topColors.capacity) {
                    topColors.queue.remove();
                }
            }
            if (topColors.queue.size() <= 1) {
                Logger.warn(LevelRuntime.TAG, "Only one color at the beginning");
            } else {
                // fromColor is the key at position 1 and toColor the key at position 0 of keys(),
                // so every ball of the first color is repainted in the second.
                int fromColor = (Integer) ((LinkedList) topColors.keys()).get(1);
                int toColor = (Integer) ((LinkedList) topColors.keys()).get(0);
                // The timeline restarts at 0 so recolor delays begin with the animation and step
                // 0.4 s apart: the third repainted cell starts at 0.8 s.
                runtime.timeline.time = 0.0F;
                for (Board.Cell cell : cells) {
                    if (runtime.grid.getColor(cell.getColumn(), cell.getRow()).intValue() == fromColor) {
                        // A builder seeded from the cell's tile, with the new color set, produces
                        // the replacement ball; the RECOLOR action keeps fromColor.
                        app.game.model.TileState.ProtoBuilder ball = app.game.model.TileState.newBuilder(cell.getTile());
                        ball.setColor(toColor);
                        cell.setBall(ball.build());
                        float delay = runtime.timeline.time;
                        prelevelActions.add(new CountedAction(cell, ActionType.RECOLOR, delay, fromColor));
                        runtime.timeline.advance(0.4F);
                    }
                }
            }
            ((GameScreen) l.levelView).animateTiles(prelevelActions, removal);
        } else {
            throw new IllegalStateException("Not a prelevel booster: " + b.type);
        }
        ((GameController) l.levelEventListener).app.levelRepository.addItemCount(b, -1);
    }

    /**
     * Computes the star rating for the finished level, records it, submits leaderboard scores and
     * shows the result dialog, adding a gift dialog when the level unlocks a booster not yet
     * owned.
     */
    public static void completeLevel(LevelController l) {
        int totalPoints = l.levelState.getPoints();
        final Level level = l.levelState.level;

        StarThresholds thresholds;
        // Without stars info, fallback thresholds of 1000, 2000 and 3000 points are used, each
        // field written with its own presence bit (1, 2 and 4).
        if (!level.hasStarsInfo()) {
            if (l.starMode == ThresholdMode.NONE)
                Logger.warn(TAG, "No star thresholds defined");
            i.h.f.m_2.b builder = StarThresholds.newBuilder();
            builder.m();
            StarThresholds oneStar = (StarThresholds) builder.b_3;
            oneStar.bitField |= 1;
            oneStar.oneStar = 1000;
            builder.m();
            StarThresholds twoStars = (StarThresholds) builder.b_3;
            twoStars.bitField |= 2;
            twoStars.twoStars = 2000;
            builder.m();
            StarThresholds threeStars = (StarThresholds) builder.b_3;
            threeStars.bitField |= 4;
            threeStars.threeStars = 3000;
            thresholds = (StarThresholds) builder.build();
        } else
            thresholds = level.getStarsInfo();
        
        int stars;
        // Checks run from the top down: with thresholds 1000, 2000 and 3000, 2500 points gives 2
        // stars and 999 gives 0, which throws in NONE mode.
        if (totalPoints >= thresholds.threeStars) {
            stars = 3;
        } else if (totalPoints >= thresholds.twoStars) {
            stars = 2;
        } else if (totalPoints >= thresholds.oneStar) {
            stars = 1;
        } else {
            if (l.starMode == ThresholdMode.NONE)
                throw new IllegalStateException("Zero stars: " + level.number + ", points: " + totalPoints);
            stars = 0;
        }
        // The new result holds the current timestamp, the points (bit 1) and the stars (bit 2).
        SolvedLevel.Builder levelNewData = SolvedLevel.newBuilder();
        levelNewData.setTimestamp(System.currentTimeMillis());
        levelNewData.m();
        SolvedLevel pointsData = levelNewData.b_3;
        pointsData.bitField0 |= 1;
        pointsData.points = totalPoints;
        levelNewData.m();
        SolvedLevel starsData = levelNewData.b_3;
        starsData.bitField0 |= 2;
        starsData.stars = stars;
        SolvedLevel newResult = levelNewData.build();

        GameController listener = (GameController) l.levelEventListener;
        int levelNumber = listener.controller.levelState.level.number;
        SolvedLevel previous = listener.app.levelRepository.getLevelDetails(levelNumber);
        // firstTime means no stored result exists; finding a stored result for the next level at
        // that point is reported as inconsistent.
        boolean firstTime = previous == null;
        if (firstTime && listener.app.levelRepository.getLevelDetails(levelNumber + 1) != null) {
            Checks.reportError("firstTimeSolved, but nextLevel is solved (1)");
        }
        // previousPoints is 0 on a first solve and is passed on to the result screen.
        int previousPoints = previous != null ? previous.points : 0;
        // Results of levels that aren't playable are neither stored nor submitted.
        if (!listener.app.levelUnlocks.isPlayable(listener.levelController.levelState.level.number)) {
            Checks.check(false, "omitting storeSuccess in prod");
        } else {
            listener.app.levelRepository.onLevelFinished(listener.levelController.levelState.level, newResult,
                    listener.selection.difficulty, false, listener.countListener);
            // The highest-level leaderboard gets levels.current() from the repository after
            // onLevelFinished has run.
            app.game.GameController game = listener.app;
            game.gameServices.submitScore(game.getString(R.string.leaderboard_highest_level),
                    listener.app.levelRepository.levels.current());
            GameServices services = game.gameServices;
            String leaderboard = game.getString(R.string.leaderboard_most_points);
            LevelUnlocks progress = listener.app.levelUnlocks;
            // The total adds the stored points of levels 1 through levelCount, counting unsolved
            // levels as 0: stored results of 1200 and 800 plus one unsolved level submit 2000.
            int allPoints = 0;
            for (int i = 1; i <= progress.levelCount; i++) {
                SolvedLevel result = listener.app.levelRepository.getLevelDetails(i);
                allPoints += result == null ? 0 : result.points;
            }
            services.submitScore(leaderboard, allPoints);
        }
        listener.app.levelTracker.logLevelEnd(listener.levelController.levelState, LevelReport.Result.SUCCESS,
                newResult.stars, firstTime);
        ProgressListener nextAction = new ProgressListener(listener, levelNumber, firstTime);
        // Level numbers start at 1 while the levels list is indexed from 0.
        Level playedLevel = listener.app.levelUnlocks.levels.get(levelNumber - 1);
        GiftDialog unlockDialog;
        // A gift dialog is built only when the level's reward unlocks a booster type absent from
        // the unlocked boosters list; otherwise null goes to the result screen.
        if (playedLevel.hasReward() && playedLevel.getReward().unlocks) {
            LevelTag rewardType = playedLevel.getReward().getType();
            if (!((GameState) listener.app.levelRepository.stateBuilder.b_3).getUnlockedBoostersList()
                    .contains(rewardType)) {
                Campaign.Booster rewardBooster = Campaign.boosterOf(rewardType);
                unlockDialog = GiftDialog.create(listener.app, rewardBooster,
                        new BoosterUnlockAction(listener, rewardType));
            } else {
                unlockDialog = null;
            }
        } else {
            unlockDialog = null;
        }

        app.game.GameController game = listener.app;
        // The result screen receives nextAction, a ProgressListener built from the level number
        // and the firstTime flag.
        LevelResultScreen dialog = new LevelResultScreen(listener.game, levelNumber, newResult, nextAction,
                previousPoints, unlockDialog);
        game.stage.showDialog(dialog);
    }

    /**
     * Fires up to three blasters on random balls and animates the remaining moves.
     */
    public static void startBonusRound(LevelController l, Runnable next) {
        // The runtime's flag is set here, not the controller's bonusRoundActive.
        LevelRuntime runtime = l.tileGridController;
        runtime.bonusRoundActive = true;
        List<BaseAction> renderMoves = new ArrayList<BaseAction>();
        Timeline timeline = runtime.timeline;
        // Delays restart at 0 and move to 0.1 s, so the first blaster starts 0.1 s into the
        // animation.
        timeline.time = 0.0F;
        timeline.advance(0.1F);
        // The blaster count is the smallest of moves left, cell count and 3: with 5 moves and 20
        // cells it is 3, with 2 moves it is 2.
        int maxBlasters = Math.min(runtime.levelState.getMovesLeft(), 3);
        List<Board.Cell> cells = runtime.grid.getCells();
        int blasterCount = Math.min(cells.size(), maxBlasters);
        if (blasterCount < 0) {
            blasterCount = 0;
        }
        // With nothing to fire, movesUsed jumps to the level's moves plus extra moves and
        // renderMoves stays empty.
        if (blasterCount == 0) {
            Logger.d(LevelRuntime.TAG, "No balls in bonus round. grid:\n" + runtime.board);
            LevelStart state = runtime.levelState;
            state.movesUsed = state.level.moves + state.extraMoves;
        } else {
            RandomSampler sampler = runtime.sampler;
            int size = cells.size();
            Checks.check(blasterCount >= 0, "k must not be negative");
            Checks.check(blasterCount <= size, "k out of range: %s, %s", blasterCount, size);
            List<Integer> picked;
            if (blasterCount == 0) {
                picked = Collections.emptyList();
            } else {
                // draws distinct indices by a partial Fisher-Yates shuffle kept in a map
                HashMap<Integer, Integer> swapped = new HashMap<>(blasterCount);
                ArrayList<Integer> chosen = new ArrayList<>(blasterCount);
                // Example with 10 cells and 3 blasters: draws come from 0..9, 0..8 and 0..7, and
                // after each draw the drawn slot is mapped to what the last open slot resolves to,
                // so no cell index is picked twice.
                for (int i = 0; i < blasterCount; i++) {
                    Random random = sampler.random;
                    int remaining = size - i;
                    int index = random.nextInt(remaining);
                    chosen.add(sampler.resolve(swapped, index));
                    swapped.put(index, sampler.resolve(swapped, remaining - 1));
                }
                picked = chosen;
            }
            // All blasters share the origin (0, 0).
            GridPoint origin = new GridPoint(0, 0);
            Logger.d(LevelRuntime.TAG, "adding " + picked.size() + " blasters");
            for (Integer index : picked) {
                // Each blaster fires in both directions, starts 0.2 s after the previous one and
                // uses up one move.
                runtime.addBlaster(renderMoves, cells.get(index), TileDirection.BOTH, origin);
                runtime.timeline.advance(0.2F);
                runtime.levelState.consumeMove();
            }
            // After a 1 s pause the chained effects are resolved into renderMoves; the final wait
            // is 0.5 s if any move has been used, else 1.5 s, and a NO_OP action at that time
            // stretches the animation to it.
            runtime.timeline.advance(1.0F);
            runtime.resolveActions(renderMoves);
            runtime.timeline.advance(runtime.levelState.movesUsed > 0 ? 0.5F : 1.5F);
            float delay = runtime.timeline.time;
            renderMoves.add(new BaseAction(null, ActionType.NO_OP, delay));
        }

        // Points of every queued action are added before the animation plays; an empty list adds
        // 0.
        l.levelState.addPoints(l.sumPoints(renderMoves));

        LevelView view = l.levelView;
        // BonusRoundEndAction receives next and runs as the animation's completion.
        BonusRoundEndAction done = new BonusRoundEndAction(l, next);
        ((GameScreen) view).animateTiles(renderMoves, done);
    }
    
    /**
     * 
     * @param msg Message for player-readable error
     * @param e The exception which occurred
     */
    public void handleLevelCrash(int msg, Exception e) {
        GameController d = (GameController)this.levelEventListener;
        // The crash is logged as a CRASH level end before any restart or abort.
        d.app.levelTracker.onLevelEnd(d.levelController.levelState, LevelReport.Result.CRASH);
        // crashCount increments after the comparison: the first two crashes restart the level, and
        // the third throws with the cause attached.
        if (d.crashCount++ >= 2)
            throw new RuntimeException("multiple level crashes, aborting: " + e.toString(), e);
        Checks.logError("level crashed", e);
        d.restartLevel();
        BaseStage screen = d.app.stage;
        // msg is a string resource id resolved through the stage.
        screen.showToast(screen.getString(msg));
        // The flag is left false after every restart.
        bonusRoundActive = false;
    }

    public boolean isValidSelection(int column, int row,
            List<GridPoint> points) {
        LevelRuntime runtime = this.tileGridController;
        GridPoint point = runtime.positions.find(column, row);
        // A point outside the known positions is rejected without consulting the chain rules.
        return point == null ? false : runtime.chains.accepts(points, point);
    }

    /**
     * Clears all marks, then for a matching path highlights it, marks the cells at the path
     * positions the picker returns and assigns blaster layers; with no path every mark stays
     * cleared.
     */
    public void markMatchedTiles(List<GridPoint> points) {
        LevelRuntime runtime = this.tileGridController;
        runtime.grid.clearMarks();
        Chain.Path path = runtime.chains.match(points).path;
        if (path != null) {
            runtime.highlighter.highlight(path, new HighlightDone(runtime));
            // pick gets the path length and its indices select path cells; every other board cell
            // is explicitly unmarked.
            List<Integer> markedIndices = runtime.picker.pick(path.cells.size());
            HashSet<Board.Cell> markedCells = new HashSet<>(markedIndices.size());
            for (Integer index : markedIndices) {
                markedCells.add(path.cells.get(index));
            }
            Board grid = runtime.grid;
            Iterator<Board.Cell> iterator = grid.iterator();
            while (iterator.hasNext()) {
                Board.Cell cell = iterator.next();
                cell.setMarked(markedCells.contains(cell));
            }
            Chain.Blast blast = path.blast;
            if (blast != null) {
                // The blast cell's layer is set first, then every path cell except the last
                // becomes FIELD, then triggered blasts get their modes, so a triggered cell that
                // is also on the path ends with its own mode, not FIELD.
                blast.cell.setLayer(blast.mode);
                for (int i = 0; i < path.cells.size() - 1; i++) {
                    path.cells.get(i).setLayer(TileDirection.FIELD);
                }
                for (Chain.Blast triggered : path.triggered) {
                    triggered.cell.setLayer(triggered.mode);
                }
            }
        }
    }

    /**
     * Applies a finished drag: it validates state, lets the runtime resolve the chain, settles
     * booster use and moves, then animates the resulting actions and decides success or failure
     * once they finish.
     */
    public void finishSelection(int column, int row,
                                List<GridPoint> chain) {
        Checks.check(chain != null, "finishSelection: selection null, state: %s", levelState);
        boolean hasLevelView = this.levelView != null;
        Object[] args = new Object[2];
        args[0] = levelState;
        // The recent navigation history, joined with ", ", goes into the levelView check message.
        StringBuilder navigations = new StringBuilder();
        Iterator iterator = BaseStage.navigationHistory.iterator();
        while (iterator.hasNext()) {
            navigations.append(iterator.next());
            if (iterator.hasNext()) {
                navigations.append(", ");
            }
        }
        args[1] = navigations.toString();
        Checks.check(hasLevelView, "finishSelection: levelView null, state: %s, lastNavigations: %s", args);
        Checks.check(levelEventListener != null, "finishSelection: levelEventListener null, state: %s", levelState);
        Checks.check(levelState != null, "finishSelection: levelState null, state: %s", levelState);
        Checks.check(tileGridController != null, "finishSelection: tileGridController null, state: %s", levelState);
        Checks.check(eventTracker != null, "finishSelection: eventTracker null, state: %s", levelState);

        // phase names the current step; any RuntimeException is rethrown wrapped with it, prefixed
        // by the level number when that can be read.
        String phase = null;
        try {

        phase = "isTutorial";
        // Read before the selection is applied and kept final for the completion callback.
        final boolean isTutorial = levelState.isTutorial();
        
        phase = "tileGridController.finishSelection";
        LevelRuntime.SelectionResult result = tileGridController.finishSelection(column, row, chain);
        Checks.check(result != null, "result must not be null");

        // Must be cleared before setBoosterActivated, which checks that no selection is in
        // progress.
        selectionInProgress = false;

        if (result.valid) {
            if (result.fromBooster != null) {
                phase = "fromBooster is not null";
                // A booster that produced a valid selection is always deactivated.
                setBoosterActivated(result.fromBooster, false);
                // When isBoosterIntroDone() is true the booster is taken from inventory;
                // otherwise only boosterIntroFinished is set.
                if (levelState.isBoosterIntroDone()) {
                    phase = "consumeBooster";
                    ((GameController) levelEventListener).app.levelRepository.addItemCount(result.fromBooster, -1);
                } else {
                    phase = "markBoosterIntroductionFinished";
                    levelState.boosterIntroFinished = true;
                }
                
                Checks.check(result.fromBooster != null, "result.fromBooster must not be null");
                phase = "addBoosterUsage";
                eventTracker.addBoosterUsage(result.fromBooster.type, levelState);
            }
            if (result.isMove) {
                phase = "result.isMove";
                // tut is read before applySelectionResult; moveCompleted gets true only outside
                // tutorials and when moves remain after the result.
                boolean tut = levelState.isTutorial();
                phase = "applySelectionResult";
                levelState.applySelectionResult(result);
                phase = "moveCompleted";
                ((GameScreen) levelView).moveCompleted(result, !tut && levelState.hasMovesLeft());
            }
            if (result.allMonstersCleared) {
                phase = "unlockAchievement";
                GameController listener = (GameController) levelEventListener;
                app.game.GameController game = listener.app;
                game.gameServices.unlockAchievement(game.getString(R.string.achievement_clear_all_monsters));
            }
            phase = "renderActions";
            ((GameScreen) levelView).animateTiles(result.actions, new Runnable() {
                @Override
                public void run() {
                    // Runs after the animation: it refreshes the view, shows the tutorial step if
                    // the selection started in one, and checks success before moves left, so a
                    // final move that wins counts as success.
                    tileGridController.updateView();

                    if (isTutorial) {
                        ((GameScreen) levelView).showTutorialStep(levelState.getTutorialStep());
                    }

                    if (levelState.isLevelSuccess()) {
                        // Without a level view, a crash is reported and the success flow stops.
                        if (ensureLevelView("levelSuccess"))
                            return;
                        levelSuccess();
                    } else {
                        if (!levelState.hasMovesLeft())
                            levelFailed();
                    }
                }
            });
        } else {
            // An invalid selection in a tutorial shows the current step again.
            if (isTutorial) {
                phase = "updateTutorial";
                ((GameScreen) levelView).showTutorialStep(levelState.getTutorialStep());
            }
        }
    
        } catch (RuntimeException e) {
            try {
                // If even the level number can't be read, phase is used without the prefix.
                phase = "level " + levelState.level.number + ": " + phase;
            } catch (Exception inner) {
                // ignore
            }
            throw new RuntimeException(phase, e);
        }
    }
    
    /**
     * Reports a level crash if there is no level view.
     *
     * @return true if the level view was missing
     */
    public final boolean ensureLevelView(String callerMessage) {
        if (levelView != null) {
            return false;
        }
        // The crash handler restarts the level, or throws once crashes repeat.
        handleLevelCrash(R.string.error_toast_level_crash,
                new IllegalStateException(callerMessage + ": levelView must not be null, state: " + levelState));
        return true;
    }

    /**
     * Stops the tracker, records success, blocks input and plays a winner bounce on every cell,
     * with Victory running when it ends.
     */
    private void levelSuccess() {
        eventTracker.levelEnded();
        eventTracker.levelSucceeded(levelState);
        Victory victory = new Victory(this);
        GameScreen view = (GameScreen) levelView;
        BoardInputHandler controls = view.boardActionAdapter;
        controls.setEnabled(false);
        view.inputEnabled = false;
        view.boosterBar.f = i.e.a.p.a.i_2.disabled;
        Board grid = view.game.levelListener.controller.tileGridController.grid;
        List<Board.Cell> cells = grid.getCells();
        List<BaseAction> bounces = new ArrayList<>();
        // every column gets its own start delay, cells pick one at random
        float delay = 0.0F;
        // With 6 columns the choices are 0, 0.1, up to 0.5 s.
        int columns = grid.columns;
        float[] delays = new float[columns];
        for (int i = 0; i < columns; i++) {
            delays[i] = delay;
            delay += 0.1F;
        }
        for (Board.Cell cell : cells) {
            float cellDelay = delays[view.random.nextInt(columns)];
            bounces.add(new BaseAction(cell, ActionType.WINNER_BOUNCE, cellDelay));
        }
        view.animateTiles(bounces, victory);
    }

    private void levelFailed() {
        LevelStart state = levelState;
        LevelFailedCallback failedCallback = new LevelFailedCallback(this);
        GameScreen view = (GameScreen) levelView;
        // The failure callback runs at once when the call on the activity returns true; otherwise
        // a GameLoadTask holding it runs after a 1 s delay.
        if (i.h.b.d.e.o.a.a(view.game.activity)) {
            failedCallback.onFinished();
        } else {
            view.n(Engine.sequence(Engine.delay(1.0F),
                    Engine.run(new GameLoadTask(view, state, failedCallback))));
        }
    }

    /**
     * Shows or hides the booster overlay and arms or disarms the booster in the grid controller.
     * 
     * @param booster the booster to change
     * @param activated whether the booster is activated
     */
    public void setBoosterActivated(Campaign.Booster booster, boolean activated) {

        // Requires a level view and no selection in progress.
        Checks.check(levelView != null, "Attempt to change booster activation without levelView");
        Logger.d(TAG, "setBoosterActivated: " + booster.type + ", activated: " + activated);
        Checks.check(!selectionInProgress, "attempt to change booster activation while in selection");

        GameScreen view = (GameScreen) levelView;
        // Activating adds a booster panel sized to the board and expects none to exist yet.
        if (activated) {
            if (view.boosterActor != null) {
                Checks.reportError("boosterActor must be null");
            }
            Board grid = tileGridController.board;
            view.d0(view.boosterActor = new GameBoardPanel(view.baseStage, grid.width, grid.height, view.boardActionAdapter, booster));
            view.onBoosterActorAdded();
        } else {
            // Deactivating without a panel leaves the view unchanged; with one, its booster type
            // must match, it is removed and the first bar button of that type is set inactive.
            GameBoardPanel actor = view.boosterActor;
            if (actor != null) {
                LevelTag shownType = actor.board.type;
                LevelTag requestedType = booster.type;
                Checks.check(shownType == requestedType, "bad boosterActor type: %s, %s", shownType, requestedType);
                view.boosterActor.remove();
                view.boosterActor = null;
                for (BoosterButton button : view.boosterBar.boosters) {
                    if (booster.type == button.booster.type) {
                        button.setActive(false);
                        break;
                    }
                }
            }
        }

        LevelRuntime runtime = this.tileGridController;
        // The runtime's active booster follows the panel: it is set only when none is active and
        // cleared only when the types match, and clearing with none active does nothing.
        if (activated) {
            Campaign.Booster current = runtime.activeBooster;
            Checks.check(current == null, "active booster != null: %s", current);
            runtime.activeBooster = booster;
        } else {
            Campaign.Booster current = runtime.activeBooster;
            if (current != null) {
                LevelTag currentType = current.type;
                LevelTag requestedType = booster.type;
                Checks.check(currentType == requestedType, "wrong booster type: %s, %s", currentType, requestedType);
                runtime.activeBooster = null;
            }
        }
        // The runtime view refreshes after every call.
        runtime.updateView();
    }

    /**
     * Sums the score of each action; an empty list gives 0.
     */
    public final int sumPoints(List<BaseAction> animationStates) {
        int sum = 0;
        for (BaseAction state : animationStates)
            sum += state.score;
        return sum;
    }

}
