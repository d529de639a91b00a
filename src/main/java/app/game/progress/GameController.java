/*
 * Drives play between the level map and a level. It owns a LevelController whose level events it
 * receives, opens a level or the refill-lives dialog, grants coins and boosters, and reports
 * failed or finished attempts to the progress store and tracker. Ending an attempt reports a
 * failure first, then the level end, then starts the same level again, with the level map shown if
 * the lives dialog closes. Coin grants and the lives check lock the GameProgress object held in
 * app.levelRepository.
 */
package app.game.progress;

import com.zalnonex.shapeconnect.R;

import app.scene.Dialog;
import app.core.scene.DialogEvents;
import app.game.LevelUnlocks;
import app.game.board.RefillLivesScreen;
import app.game.GameConfig;
import app.game.board.UiFactory;
import app.level.map.BlurredPanel;
import app.level.map.LevelMapGroup;
import app.ui.levels.CardPanel;
import app.level.map.ContinueTask;
import app.game.progress.difficulty.DifficultyPicker;
import app.core.game.proto.LevelTag;
import app.core.game.proto.Level;
import app.game.proto.LevelReport;
import app.ui.levels.GameScene;
import util.Callback;
import util.Checks;

import java.lang.reflect.Array;
import java.util.HashSet;
import java.util.Random;

public class GameController implements LevelController.LevelEventListener {
  public static final String TAG = "m";

  public final app.game.GameController app;
  /** app under the name the launchers read. */
  public final app.game.GameController game, context;
  public final LevelController selector;
  /** The level's controller under the name most callers read. */
  public final LevelController levelController, controller;

  /**
   * Must be set before reportFailure runs, which reads its difficulty.
   */
  public DifficultyPicker.DifficultyInfo selection;
  public int crashCount;
  public int levelIndex;

  /**
   * Passed to each LevelMapGroup that showLevelSelect opens.
   */
  public final MapController.LevelSelectListener emptyListener = new MapController.LevelSelectListener(this);


  public GameController(app.game.GameController app) {
    this.app = game = context = app;
    app.engine.prepare();

    this.selector = levelController = controller = new LevelController(app.levelTracker);
    // Makes this object receive the level controller's events.
    selector.levelEventListener = this;
  }

  public void grantCoins(int amount, String reason) {
    GameProgress progress = app.levelRepository;
    // Adding and saving happen under one lock, so the saved state includes this grant. The tracker
    // is told only after the lock is released.
    synchronized (progress) {
      progress.addCoins(amount);
      progress.save();
    }
    app.levelTracker.onCoinsEarned(amount, reason);
  }

  public boolean hasBooster(int level, LevelTag tag) {
    LevelUnlocks unlocks = app.levelUnlocks;
    // A booster a level's reward unlocked (BoosterUnlockAction) is the player's from then on.
    if (((app.core.game.model.GameState) app.levelRepository.stateBuilder.b_3).getUnlockedBoostersList().contains(tag)) {
      return true;
    }
    return ((HashSet) unlocks.getAvailablePowers(unlocks.levels.get(level - 1))).contains(tag);
  }

  /** Plays the level again without recording the attempt. */
  public void restartLevel() {
    finishAttempt(false, null);
  }

  public void finishLevel(boolean failed) {
    finishAttempt(failed, null);
  }

  public void goBack() {
    showLevelSelect();
  }

  public void record(int coins, String reason) {
    grantCoins(coins, reason);
  }

  public void exitToMap() {
    showLevelSelect();
  }

  public final void finishAttempt(boolean failed, LevelReport.Result result) {
    // Only a failed attempt whose result is ABORT is stored as an abort. finishLevel(true) passes
    // a null result, so it stores a non-abort failure and skips onLevelEnd.
    if (failed)
      reportFailure(result == LevelReport.Result.ABORT);
    if (result != null)
      app.levelTracker.onLevelEnd(selector.levelState, result);
    startLevel(selector.levelState.level, this::showLevelSelect);
    app.stageLayout.apply(SceneMode.DEFAULT);
  }

  public void grantRandomBooster(int level) {
    String message;
    // Level 1 always pays 50 coins. Any other level picks a booster uniformly from those available
    // at twenty times its number: level 2 checks availability at level 40.
    if (level != 1) {
      int boosterLevel = level * 20;
      Object[] choose = new Object[16];
      int count = 0;

      // collect the boosters available at this level into a growing array
      for (Campaign.Booster booster : Campaign.ALL) {
        if (this.hasBooster(boosterLevel, booster.type)) {
          if (count == choose.length) {
            // The array starts with 16 slots and grows by three quarters when full, so the
            // seventeenth booster makes it 28 slots.
            int size = Math.max(8, (int) (count * 1.75F));
            Object[] grow = (Object[]) Array.newInstance(choose.getClass().getComponentType(), size);
            System.arraycopy(choose, 0, grow, 0, Math.min(count, grow.length));
            choose = grow;
          }
          choose[count] = booster;
          ++count;
        }
      }
      Random random = new Random();
      // Random.nextInt needs a positive bound, so an empty choice must be stopped here.
      Checks.check(count > 0, "boosters must not be empty");
      int index = random.nextInt(count);
      if (index >= count) {
        throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + count);
      }
      Campaign.Booster chosen = (Campaign.Booster) choose[index];
      app.levelRepository.addItemCount(chosen, chosen.amount);
      String display = app.getText(chosen.nameId);
      message = app.getFormatted(R.string.booster_added, display);
    } else {
      grantCoins(50, "barrier_unlock");
      message = app.getFormatted(R.string.coins_added, 50);
    }
    app.game.GameController game = this.app;
    UiFactory engine = game.engine;
    MapController.BarrierUnlock callback = new MapController.BarrierUnlock(this, level);
    GameScene host = (GameScene) engine;
    game.navigate(new CardPanel(host, message, callback));
  }

  public final void startLevel(Level level, Runnable screen) {
    // An unplayable level is refused before lives are read.
    Checks.checkState(app.levelUnlocks.isPlayable(level.number), "level %s not playable", level.number);
    boolean empty;
    synchronized (app.levelRepository) {
      empty = app.levelRepository.getLives() <= 0;
    }
    // With zero or fewer lives, a refill dialog appears whose task plays this level. The fallback
    // screen, if given, is added to the dialog's close listeners under their lock, so closing the
    // dialog runs it.
    if (empty) {
      Dialog scene = new RefillLivesScreen(app, new PlayLevelTask(this, level));
      if (screen != null) {
        DialogEvents hooks = scene.events;
        synchronized (hooks) {
          hooks.closeListeners.add(screen);
        }
      }
      app.stage.show(scene);
    } else {
      app.game.GameController game = this.app;
      game.navigate(new BlurredPanel(game, level, new ContinueTask(game)));
    }
  }

  public void showLevelSelect() {
    app.game.GameController game = this.app;
    game.navigate(new LevelMapGroup(game, null, this.emptyListener));
  }

  public final void reportFailure(boolean abort) {
    // A failure is stored only for a playable level. countListener receives the count that the
    // store passes back.
    if (!app.levelUnlocks.isPlayable(selector.levelState.level.number)) {
      app.getClass();
      Checks.check(false, "omitting storeFailure in prod");
    } else {
      app.levelRepository
        .onLevelFinished(selector.levelState.level, null, selection.difficulty, abort, countListener);
    }
  }

  public final Callback<Integer> countListener = new Callback<Integer>() {
    @Override
    public void accept(Integer successes) {
      Integer result = successes;
      // Counts 10 and below are all reported, and after that only multiples of ten: 7 and 20 send
      // l7_done and l20_done, while 15 sends nothing.
      if (result > 10 && result % 10 != 0)
        return;
      long startTime = app.levelRepository.getStartTimeMillis();
      // Whole hours since the stored start time, floored, and clamped to zero if that time is
      // later than now.
      int hoursPlayed = (int) Math.max(0, (System.currentTimeMillis() - startTime) / 1000 / 3600);
      String msg = String.format("l%s_done", result);
      app.stage.platform
        .trackValue(msg, hoursPlayed);
      GameConfig.getInstance().onMessage(msg);
    }
  };
}
