/*
 * Starts the GameActivity through GameTestSupport and plays levels the way a user does: taps on
 * the main menu, map and panels, drags across board cells and key presses, each followed by
 * frames() until a screen, dialog or input state appears. play wins every earlier level, opens the
 * level from the map and presses Play, and pressPlay returns only once the board takes input.
 * Tests reach into the level controller's state to set the score or moves near an outcome, then
 * make one real drag so the game itself reaches it.
 */
package app.game.progress;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import app.core.game.proto.LevelTag;
import app.game.GameActivity;
import app.game.GameController;
import app.game.board.BoosterButton;
import app.game.board.LevelResultScreen;
import app.game.board.OutOfMovesDialog;
import app.game.board.RefillLivesScreen;
import app.game.board.ResultDialog;
import app.level.map.BlurredPanel;
import app.level.map.GameScreen;
import app.level.map.LevelMapGroup;
import app.scene.AlertDialogBuilder;
import app.scene.Dialog;
import app.ui.levels.ObjectiveDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels from levels.dat played from their start panel through touches and keys on the game view. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
  GameActivity activity;
  GameController game;

  @Before
  public void startGame() {
    // Each test gets a new activity and controller.
    activity = start();
    game = activity.controller;
  }

  LevelController level() {
    return game.eventBus.levelController;
  }

  /**
   * The last dialog in the stack, or null when none is open.
   */
  Dialog top() {
    List<Dialog> dialogs = game.stage.dialogStack;
    return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
  }

  /** Opens the map (Start on the main menu) if needed and taps the level's button there. */
  void openLevel(int number) {
    // The Start tap happens only when the map is not already showing, then waits until it is.
    if (!(game.stage.currentScreen instanceof LevelMapGroup)) {
      tap(activity, label(activity, "Start"));
      frames(() -> game.stage.currentScreen instanceof LevelMapGroup);
    }
    frames(30);
    // Level n's button sits at index n - 1.
    tap(activity, ((LevelMapGroup) game.stage.currentScreen).levelButtons.get(number - 1).content);
    frames(30);
  }

  /** Taps Play on the start panel; returns once the objective banner is gone and the board takes input. */
  GameScreen pressPlay() {
    frames(30);
    i.e.a.p.a.b panel = game.stage.currentScreen;
    tap(activity, label(activity, "Play"));
    // Waits for a GameScreen whose board adapter is enabled and no ObjectiveDialog among the
    // actors, and for b_3 of the panel captured before the tap to be null.
    frames(() -> panel.b_3 == null && game.stage.currentScreen instanceof GameScreen
        && ((GameScreen) game.stage.currentScreen).boardActionAdapter.enabled
        && actors(activity).stream().noneMatch(a -> a instanceof ObjectiveDialog));
    return (GameScreen) game.stage.currentScreen;
  }

  /** Wins the levels before it, then plays the level from the map, which shows it as the current one. */
  GameScreen play(int number) {
    // Every level below the target is won first; the map is shown again only when any were played.
    for (int n = 1; n < number; n++) win(activity, n, 3);
    if (number > 1) game.eventBus.showLevelSelect();
    openLevel(number);
    return pressPlay();
  }

  /** Three neighbouring balls the rules accept as a chain. */
  List<GridPoint> chain() {
    return app.GameTestSupport.chainOfThree(activity);
  }


  /** Drags a finger through the cells' centres on the board. */
  void drag(GameScreen screen, List<GridPoint> cells) {
    app.GameTestSupport.dragCells(activity, screen, cells);
  }

  /** Plays a chain and waits until the board takes input again. */
  void move(GameScreen screen) {
    drag(screen, chain());
    frames(() -> screen.boardActionAdapter.enabled);
  }

  /** The visible buttons under the actor, in drawing order. */
  List<i.e.a.p.a.b> buttons(i.e.a.p.a.b root) {
    // Each actor's b_3 links are followed until null; the actor is kept when root appears on that
    // path and the actor is an i.e.a.p.a.k.a, in the order actors() returns.
    List<i.e.a.p.a.b> out = new ArrayList<>();
    for (i.e.a.p.a.b a : actors(activity))
      for (i.e.a.p.a.b p = a; p != null; p = p.b_3)
        if (p == root && a instanceof i.e.a.p.a.k.a) out.add(a);
    return out;
  }

  /** The balls of the first ball's colour. */
  List<Board.Cell> sameColour() {
    // Colours are compared against the first ball in getBalls order; with no balls this fails.
    List<Board.Cell> balls = level().tileGridController.board.getBalls();
    List<Board.Cell> out = new ArrayList<>();
    for (Board.Cell cell : balls) if (cell.getTile().color == balls.get(0).getTile().color) out.add(cell);
    return out;
  }

  @Test
  public void chainDraggedOnTheStageClearsScoresAndUsesAMove() {
    GameScreen screen = play(1);
    List<GridPoint> chain = chain();
    List<Object> before = new ArrayList<>();
    for (GridPoint p : chain) before.add(level().tileGridController.board.getCell(p.column, p.row));
    // dragging back onto the second ball undoes the third; two balls are no chain
    List<GridPoint> back = new ArrayList<>(chain);
    back.add(chain.get(1));
    drag(screen, back);
    frames(60);
    assertEquals(0, level().levelState.movesUsed);
    assertSame(before.get(2), level().tileGridController.board.getCell(chain.get(2).column, chain.get(2).row));
    drag(screen, chain);
    frames(() -> screen.boardActionAdapter.enabled);
    assertEquals(1, level().levelState.movesUsed);
    // The full three-ball chain uses one move and scores 60, and every cell in it holds a new
    // object afterwards.
    assertEquals(60, level().levelState.getScore());
    for (int i = 0; i < chain.size(); i++)
      assertNotSame(before.get(i), level().tileGridController.board.getCell(chain.get(i).column, chain.get(i).row));
    assertNotNull(label(activity, String.valueOf(level().levelState.level.moves - 1)));
  }

  /** Diamonds and bricks as the board shows them: a player brings level 6's diamonds out, then hits level 10's bricks. */
  @Test
  public void diamondsAndBricksArePlayedOnTheStage() {
    GameScreen screen = play(6);
    // Sixty extra moves let greedy chains bring both of level 6's diamonds out before the result
    // screen.
    level().levelState.extraMoves = 60;
    while (!(top() instanceof LevelResultScreen)) {
      drag(screen, ChainRulesTest.bestChain(level().tileGridController));
      frames(() -> screen.boardActionAdapter.enabled || top() instanceof LevelResultScreen);
    }
    assertEquals(2, level().levelState.diamondsCollected);
    assertNotNull(label(activity, "2/2"));
    GameScreen bricks = play(10);
    // Level 10 is played until the first brick progress shows, and the label then reads progress
    // out of 7.
    while (level().levelState.getProgress() == 0) {
      drag(bricks, ChainRulesTest.bestChain(level().tileGridController));
      frames(() -> bricks.boardActionAdapter.enabled);
    }
    assertNotNull(label(activity, level().levelState.getProgress() + "/7"));
  }

  @Test
  public void playNeedsALifeNotCoins() {
    // With zero coins the start panel still opens; with all five lives removed Play is refused and
    // the panel stays.
    game.levelRepository.coinCounter.add(-game.levelRepository.getCoinBalance());
    openLevel(1);
    assertTrue(game.stage.currentScreen instanceof BlurredPanel);
    for (int i = 0; i < 5; i++) game.levelRepository.removeLife();
    tap(activity, label(activity, "Play"));
    assertNotNull(label(activity, "You cannot start the level as you don't have any lives."));
    assertTrue(game.stage.currentScreen instanceof BlurredPanel);
    game.eventBus.showLevelSelect();
    frames(30);
    openLevel(1);
    // Opening the level from the map again now shows the refill screen.
    assertTrue(top() instanceof RefillLivesScreen);
  }

  /** Levels 8, 15 and 20 reward the three pre-level boosters; the start panel opened after them offers them. */
  @Test
  public void preLevelBoostersWonAsRewardsAreChosenOnTheStartPanelAndApplyBeforePlay() {
    play(1);
    for (int n : new int[] {8, 15, 20}) {
      app.core.game.proto.Level reward = game.levelUnlocks.getLevel(n);
      // Each reward level gets a new LevelStart on the current board with a score of 6000, so
      // completeLevel counts it as won and grants its reward.
      level().levelState = new LevelStart(reward, level().levelState.board, level().levelState.features, java.util.Set.of());
      level().levelState.score = 6000;
      level().eventTracker.onLevelStart(reward, game.eventBus.selection);
      LevelController.completeLevel(level());
      frames(() -> top() instanceof app.game.board.GiftDialog);
      tap(activity, label(activity, "Accept"));
      frames(() -> top() instanceof AlertDialogBuilder);
      frames(30);
      tap(activity, label(activity, "OK"));
      LevelResultScreen result = (LevelResultScreen) top();
      // the booster's alert fades out over the result before its buttons take taps
      frames(() -> !result.retryButton.r0);
      frames(60);
      tap(activity, result.retryButton);
      frames(() -> game.stage.currentScreen instanceof BlurredPanel && label(activity, "Level " + n) != null);
    }
    frames(30);
    // Buying every booster on the panel applies all three before play: three more moves, four
    // non-field cells and at most four colours, with none left in stock.
    for (i.e.a.p.a.b a : actors(activity)) if (a instanceof BoosterButton) tap(activity, ((BoosterButton) a).buyButton);
    pressPlay();
    Board board = level().tileGridController.board;
    assertEquals(level().levelState.level.moves + 3, level().levelState.getMovesLeft());
    assertEquals(4, board.getNonFieldCells().size());
    assertTrue(board.getBalls().stream().mapToInt(c -> c.getTile().color).distinct().count() <= 4);
    for (Campaign.Booster booster : Campaign.PRELEVEL) assertEquals(0, game.levelRepository.getItemCount(booster));
  }

  @Test
  public void newBoosterIsIntroducedAndItsFirstUseIsFree() {
    GameScreen screen = play(5);
    assertTrue(top() instanceof AlertDialogBuilder);
    assertNotNull(label(activity, "New booster!"));
    tap(activity, label(activity, "OK"));
    frames(30);
    // Level 5 introduces the booster and arms it without a button tap.
    assertEquals(LevelTag.REMOVE_COLOR, level().tileGridController.activeBooster.type);
    List<Board.Cell> removed = sameColour();
    drag(screen, List.of(new GridPoint(removed.get(0).getColumn(), removed.get(0).getRow())));
    frames(() -> screen.boardActionAdapter.enabled);
    // One tap removes every ball of that colour, disarms the booster and uses no move, and since
    // the intro use is free none is taken from stock.
    for (Board.Cell cell : removed) assertFalse(level().tileGridController.board.getBalls().contains(cell));
    assertNull(level().tileGridController.activeBooster);
    assertTrue(level().levelState.boosterIntroFinished);
    assertEquals(0, level().levelState.movesUsed);
    assertEquals(0, game.levelRepository.getItemCount(Campaign.boosterOf(LevelTag.REMOVE_COLOR)));
  }

  @Test
  public void inLevelBoosterIsArmedByItsButtonAndUsedOnATap() {
    Campaign.Booster bomb = Campaign.boosterOf(LevelTag.REMOVE_COLOR);
    game.levelRepository.addItemCount(bomb, 2);
    // level 9: no tutorial dims the booster bar
    GameScreen screen = play(9);
    // One move is played first, so movesUsed is 1 before the booster.
    move(screen);
    BoosterButton button = screen.boosterBar.boosters.stream().filter(b -> b.booster == bomb).findFirst().get();
    tap(activity, button.buyButton);
    assertNotNull(screen.boosterActor);
    List<Board.Cell> removed = sameColour();
    drag(screen, List.of(new GridPoint(removed.get(0).getColumn(), removed.get(0).getRow())));
    frames(() -> screen.boardActionAdapter.enabled);
    for (Board.Cell cell : removed) assertFalse(level().tileGridController.board.getBalls().contains(cell));
    assertNull(screen.boosterActor);
    // Using the booster takes one of the two bought and no move.
    assertEquals(1, game.levelRepository.getItemCount(bomb));
    assertEquals(1, level().levelState.movesUsed);
    // the back key takes back an armed booster instead of pausing
    tap(activity, button.buyButton);
    // Arming again and pressing back disarms the booster with no pause dialog left on top.
    key(activity, KeyEvent.KEYCODE_BACK);
    assertNull(screen.boosterActor);
    assertNull(level().tileGridController.activeBooster);
    assertNull(top());
  }

  @Test
  public void jokerTapMakesABallThatJoinsAChainAndTheBoardTakesInputAtOnce() {
    Campaign.Booster joker = Campaign.boosterOf(LevelTag.JOKER_COLOR);
    game.levelRepository.addItemCount(joker, 3);
    GameScreen screen = play(17);
    List<GridPoint> chain = chain();
    tap(activity, screen.boosterBar.boosters.stream().filter(b -> b.booster == joker).findFirst().get().buyButton);
    // Tapping the chain's middle ball turns it into a joker (colour -1); input returns within two
    // frames, one joker is spent and no move is used.
    drag(screen, List.of(chain.get(1)));
    frames(2);
    assertTrue(screen.boardActionAdapter.enabled);
    assertEquals(-1, level().tileGridController.board.getColorAt(chain.get(1).column, chain.get(1).row).intValue());
    assertEquals(2, game.levelRepository.getItemCount(joker));
    assertEquals(0, level().levelState.movesUsed);
    // The chain through the joker is then accepted as a normal move that scores.
    drag(screen, chain);
    frames(() -> screen.boardActionAdapter.enabled);
    assertEquals(1, level().levelState.movesUsed);
    assertTrue(level().levelState.getScore() > 0);
  }

  /** Six games played from the map: the start difficulty stays finite, up after each win and down after each loss. */
  @Test
  public void startDifficultyRisesAfterAWinAndFallsAfterALoss() {
    // Seven starts, six outcomes: win 1, lose 2, win 2, lose 3, win 3, lose 4, then start 4, so
    // each lost level is played again.
    int[] levels = {1, 2, 2, 3, 3, 4, 4};
    boolean[] won = {true, false, true, false, true, false};
    float last = 0;
    for (int i = 0; i < levels.length; i++) {
      GameScreen screen = app.GameTestSupport.play(activity, levels[i]);
      float difficulty = game.eventBus.selection.difficulty;
      // Each start's difficulty must be finite and, after the first, above the previous after a
      // win and below it after a loss.
      assertTrue(difficulty + " after " + i + " games", Float.isFinite(difficulty) && (i == 0 || (won[i - 1] ? difficulty > last : difficulty < last)));
      last = difficulty;
      // The seventh start only checks its difficulty and plays nothing.
      if (i == won.length) break;
      LevelStart state = level().levelState;
      // A win is set up one point short of the target; a loss one move short of the limit, so the
      // chain ends in the out-of-moves dialog.
      if (won[i]) state.score = state.level.targetScore - 1;
      else state.movesUsed = state.level.moves - 1;
      Class<?> end = won[i] ? LevelResultScreen.class : OutOfMovesDialog.class;
      drag(screen, chain());
      frames(() -> end.isInstance(top()));
      if (!won[i]) {
        tap(activity, label(activity, "Give up"));
        frames(() -> game.stage.currentScreen instanceof BlurredPanel);
      }
      game.eventBus.showLevelSelect();
    }
  }

  @Test
  public void pauseDialogResumesRetriesAndGoesHome() {
    play(1);
    key(activity, KeyEvent.KEYCODE_BACK);
    // While the pause dialog is open, bonusRoundActive reads true; its third button closes the
    // dialog and clears it.
    assertTrue(top() instanceof ResultDialog);
    assertTrue(level().bonusRoundActive);
    List<i.e.a.p.a.b> buttons = buttons(top());
    tap(activity, buttons.get(2));
    frames(30);
    assertFalse(level().bonusRoundActive);
    assertFalse(top() instanceof ResultDialog);
    int lives = game.levelRepository.getLives();
    key(activity, KeyEvent.KEYCODE_BACK);
    // The second button restarts the level and costs one life; after playing again, the first
    // button goes to the map.
    tap(activity, buttons(top()).get(1));
    frames(() -> game.stage.currentScreen instanceof BlurredPanel);
    assertEquals(lives - 1, game.levelRepository.getLives());
    pressPlay();
    key(activity, KeyEvent.KEYCODE_BACK);
    tap(activity, buttons(top()).get(0));
    frames(() -> game.stage.currentScreen instanceof LevelMapGroup);
  }

  @Test
  public void crashInAMoveRestartsTheLevel() {
    GameScreen screen = play(1);
    // With the view cleared, the next move fails; the game counts one crash, shows the message and
    // goes back to the start panel.
    level().levelView = null;
    drag(screen, chain());
    frames(30);
    assertEquals(1, game.eventBus.crashCount);
    assertNotNull(label(activity, "Something went wrong, the level was restarted."));
    assertTrue(game.stage.currentScreen instanceof BlurredPanel);
  }

  /** Sets the score one point short of the target and plays a chain: the level is won. */
  LevelResultScreen winLevel(GameScreen screen) {
    level().levelState.score = level().levelState.level.targetScore - 1;
    drag(screen, chain());
    // Waits for the result screen until its retry button's r0 is false, so the buttons take taps.
    frames(() -> top() instanceof LevelResultScreen && !((LevelResultScreen) top()).retryButton.r0);
    return (LevelResultScreen) top();
  }

  @Test
  public void winStoresStarsSubmitsLeaderboardsAndTheResultButtonsLeadOn() {
    int lives = game.levelRepository.getLives();
    game.gameServices.onStart(true);
    // Winning level 1 stores one star and keeps the life.
    LevelResultScreen result = winLevel(play(1));
    assertEquals(1, game.levelRepository.getLevelDetails(1).stars);
    assertEquals(lives, game.levelRepository.getLives());
    // The stored leaderboard entries hold the highest level, 1, and the level's score.
    android.content.SharedPreferences scores = i.h.b.d.e.i.e_2.store(activity);
    assertEquals(1, scores.getLong("leaderboard/" + activity.getString(com.zalnonex.shapeconnect.R.string.leaderboard_highest_level) + "/" + i.h.b.d.i.r_2.ID, 0));
    assertEquals(level().levelState.score, scores.getLong("leaderboard/" + activity.getString(com.zalnonex.shapeconnect.R.string.leaderboard_most_points) + "/" + i.h.b.d.i.r_2.ID, 0));
    // Next opens level 2's panel, retry opens it again, and home returns to the map.
    tap(activity, result.nextButton);
    frames(() -> game.stage.currentScreen instanceof BlurredPanel && label(activity, "Level 2") != null);
    result = winLevel(pressPlay());
    tap(activity, result.retryButton);
    frames(() -> game.stage.currentScreen instanceof BlurredPanel && label(activity, "Level 2") != null);
    result = winLevel(pressPlay());
    tap(activity, result.homeButton);
    frames(() -> game.stage.currentScreen instanceof LevelMapGroup);
  }

  @Test
  public void completedLevelGetsStarsFromItsThresholds() {
    play(1);
    // For level 1, 799 points give one star, 800 two and 1200 three.
    int[] points = {799, 800, 1200};
    for (int stars = 1; stars <= 3; stars++) {
      level().levelState.score = points[stars - 1];
      LevelController.completeLevel(level());
      assertEquals(stars, game.levelRepository.getLevelDetails(1).stars);
    }
    // 499 is below the one-star threshold, so completing fails with this message.
    level().levelState.score = 499;
    try {
      LevelController.completeLevel(level());
      fail();
    } catch (IllegalStateException e) {
      assertEquals("Zero stars: 1, points: 499", e.getMessage());
    }
  }

  @Test
  public void bonusRoundTurnsLeftoverMovesIntoBlasters() {
    GameScreen screen = play(3);
    level().levelState.score = level().levelState.level.targetScore - 1;
    drag(screen, chain());
    frames(() -> top() instanceof LevelResultScreen);
    // One chain plus three leftover moves spent in the bonus round.
    assertEquals(1 + 3, level().levelState.movesUsed);
    // The score starts one short of the target, so more than target + 59 means more than the 60 a
    // three-ball chain scores.
    assertTrue(level().levelState.score > level().levelState.level.targetScore + 59);
  }

  @Test
  public void outOfMovesOffersThreeMovesForCoinsThenTheLevelFails() {
    GameScreen screen = play(1);
    LevelStart state = level().levelState;
    // One move left, so the chain leads to the out-of-moves dialog.
    state.movesUsed = state.level.moves - 1;
    int lives = game.levelRepository.getLives();
    drag(screen, chain());
    frames(() -> top() instanceof OutOfMovesDialog);
    assertNotNull(label(activity, "Out of moves"));
    // Its hint button buys three moves; with moves + 2 used, one is left again.
    tap(activity, ((OutOfMovesDialog) top()).hintButton);
    frames(() -> screen.boardActionAdapter.enabled);
    assertEquals(3, state.getMovesLeft());
    state.movesUsed = state.level.moves + 2;
    drag(screen, chain());
    frames(() -> top() instanceof OutOfMovesDialog);
    // Giving up fails the level, returns to the panel and costs one life.
    tap(activity, label(activity, "Give up"));
    frames(() -> label(activity, "Level failed") != null);
    frames(() -> game.stage.currentScreen instanceof BlurredPanel);
    assertEquals(lives - 1, game.levelRepository.getLives());
  }

  @Test
  public void pointsLevelShowsItsObjectiveAndTheLongChainTip() {
    for (int n = 1; n < 11; n++) win(activity, n, 3);
    // Pending games are cleared after the ten wins before level 11 is opened.
    game.levelRepository.pendingGames.clear();
    openLevel(11);
    tap(activity, label(activity, "Play"));
    frames(10);
    assertNotNull(label(activity, "Score 2500 points"));
    frames(() -> label(activity, "Tip: long chains give blasters and more points!") != null);
  }
}
