/*
 * Drives the level map through GameTestSupport. openMap reuses a started game, taps Start and
 * returns the current screen as a LevelMapGroup. Tests win levels with GameTestSupport.win and
 * then read the buttons, barriers and overlay straight from the map's fields, so they see the map
 * refresh itself without being reopened. Taps go through the stage, so dialog modality and the
 * input block during the unlock animation are checked as a player meets them.
 */
package app.level.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.GameTestSupport;
import app.core.game.progress.LevelBarriers.BarrierState;
import app.game.GameActivity;
import app.game.GameController;
import app.game.progress.NextLevelTask;
import app.game.progress.ProgressListener;
import app.scene.AlertDialogBuilder;
import app.ui.levels.CardPanel;
import app.ui.levels.ConfirmDialog;
import app.ui.levels.LevelButton;
import app.ui.levels.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level map, opening levels from it, the unlock animation and the barrier. */
@RunWith(RobolectricTestRunner.class)
public class LevelMapGroupTest {
  GameActivity game;
  GameController c;

  LevelMapGroup openMap() {
    // Reusing the game keeps progress a test set up before opening the map, as the barrier test
    // does.
    game = game != null ? game : GameTestSupport.start();
    c = game.controller;
    GameTestSupport.tap(game, GameTestSupport.label(game, "Start"));
    GameTestSupport.frames(30);
    // The cast throws if Start did not land on the level map.
    return (LevelMapGroup) c.stage.currentScreen;
  }

  @Test
  public void mapShowsProgressRefreshesAndOpensOnlyUnlockedLevels() {
    LevelMapGroup map = openMap();
    // With no level won: 22 buttons, level 1 current and level 2 locked, the first barrier locked
    // and one cloud.
    assertEquals(22, map.levelButtons.size());
    LevelButton first = map.levelButtons.get(0), second = map.levelButtons.get(1);
    assertFalse(first.content.r0);
    assertNotNull(first.pulsate);
    assertTrue(second.content.r0);
    assertEquals(BarrierState.BARRIER_LOCKED, map.barriers.get(0).state);
    assertTrue(map.barriers.get(0).root.g);
    assertEquals(1, map.clouds.size());
    // A locked level ignores the tap.
    GameTestSupport.tap(game, second);
    assertSame(map, c.stage.currentScreen);
    // A win while the map shows refreshes it: level 2 opens and becomes the current one.
    GameTestSupport.win(game, 1, 2);
    assertFalse(second.content.r0);
    assertNotNull(second.pulsate);
    assertNull(first.pulsate);
    GameTestSupport.tap(game, second);
    // Opening an unlocked level shows a BlurredPanel with the level's title, not the board
    // directly.
    assertTrue(c.stage.currentScreen instanceof BlurredPanel);
    assertNotNull(GameTestSupport.label(game, "Level 2"));
  }

  @Test
  public void newlyUnlockedLevelAnimatesThenOpens() {
    game = GameTestSupport.start();
    c = game.controller;
    GameTestSupport.win(game, 1, 3);
    // Runs a NextLevelTask for level 1 by hand; the map then comes up with level 2's unlock still
    // to play.
    new NextLevelTask(new ProgressListener(c.eventBus, 1, true), 1, true).run();
    GameTestSupport.frames(30);
    LevelMapGroup map = (LevelMapGroup) c.stage.currentScreen;
    LevelButton next = map.levelButtons.get(1);
    assertTrue(next.content.r0);
    // While the unlock plays, the map takes no taps, not even on an open level.
    GameTestSupport.tap(game, map.levelButtons.get(0));
    assertSame(map, c.stage.currentScreen);
    // Waits until the map opens level 2 by itself once the unlock has played.
    GameTestSupport.frames(() -> c.stage.currentScreen instanceof BlurredPanel);
    assertFalse(next.content.r0);
    assertNotNull(next.pulsate);
    assertNotNull(GameTestSupport.label(game, "Level 2"));
  }

  @Test
  public void barrierTapsThenUnlockCelebrationPaysOnce() {
    game = GameTestSupport.start();
    // Levels 1 to 19 with third argument 1 leave level 20 open and the barrier not yet unlockable.
    for (int level = 1; level < 20; level++) GameTestSupport.win(game, level, 1);
    LevelMapGroup map = openMap();
    // Tapping the barrier before level 20 is won only explains what is missing.
    GameTestSupport.tap(game, map.barriers.get(0).label);
    assertNotNull(GameTestSupport.label(game, "Finish the levels before this barrier first."));
    GameTestSupport.win(game, 20, 1);
    // Winning level 20 makes the barrier unlockable and swaps its icon to the unlocked drawable.
    assertEquals(BarrierState.BARRIER_UNLOCKABLE, map.barriers.get(0).state);
    assertSame(map.barriers.get(0).unlockedDrawable, map.barriers.get(0).icon.drawable);
    GameTestSupport.tap(game, map.barriers.get(0).label);
    ConfirmDialog confirm = (ConfirmDialog) c.stage.dialogStack.get(0);
    GameTestSupport.frames(30);
    // The dialog is modal: the HUD under it ignores the tap.
    GameTestSupport.tap(game, c.overlay.starsButton);
    assertEquals(1, c.stage.dialogStack.size());
    GameTestSupport.tap(game, GameTestSupport.label(game, "Collect stars"));
    assertTrue(c.stage.dialogStack.get(1) instanceof AlertDialogBuilder);
    // Twenty wins with third argument 1 give 20 stars against the 40 the barrier asks for.
    assertNotNull(GameTestSupport.label(game, "You have 20 stars, you need 40."));
    // The back key closes the dialogs one by one, top first.
    GameTestSupport.key(game, KeyEvent.KEYCODE_BACK);
    assertEquals(1, c.stage.dialogStack.size());
    GameTestSupport.key(game, KeyEvent.KEYCODE_BACK);
    assertTrue(c.stage.dialogStack.isEmpty() && confirm.dismissed);
    assertSame(map, c.stage.currentScreen);

    // Sampled before the rewins, so the check after Continue can show that the 50-coin reward is
    // paid once and not again 120 frames later.
    int coins = c.levelRepository.getCoinBalance();
    // Rewinning levels 1 to 20 with 2 raises the total to 20 × 2 = 40, the barrier's requirement,
    // and the celebration CardPanel follows.
    for (int level = 1; level <= 20; level++) GameTestSupport.win(game, level, 2);
    GameTestSupport.frames(() -> c.stage.currentScreen instanceof CardPanel);
    GameTestSupport.frames(120);
    assertEquals(coins + 50, c.levelRepository.getCoinBalance());
    assertNotNull(GameTestSupport.label(game, "Congratulations!"));
    GameTestSupport.tap(game, GameTestSupport.label(game, "Continue"));
    // Continue records barrier 1 as unlocked and returns to a map where level 21 (index 20) is
    // open.
    assertEquals(1, c.levelRepository.buildState().unlockedBarrier);
    map = (LevelMapGroup) c.stage.currentScreen;
    assertEquals(BarrierState.BARRIER_UNLOCKED, map.barriers.get(0).state);
    assertFalse(map.barriers.get(0).root.g);
    assertNotNull(GameTestSupport.label(game, "You got 50 coins!"));
    assertFalse(map.levelButtons.get(20).content.r0);
    GameTestSupport.frames(120);
    assertEquals(coins + 50, c.levelRepository.getCoinBalance());
  }

  @Test
  public void mapKeepsItsScrollUntilTheBackKeyReturnsToTheMainMenuWhichDropsTheMap() {
    LevelMapGroup map = openMap();
    // Dragging from y 700 up to 600 lowers Q below its value at the focused level.
    float focused = map.scrollPane.Q;
    GameTestSupport.drag(game, map, 384, 700, 384, 650, 384, 600);
    float scrolled = map.scrollPane.Q;
    assertTrue(scrolled < focused);
    GameTestSupport.frames(30);
    // A map opened again (here from the level panel's back key) keeps the scroll.
    GameTestSupport.tap(game, map.levelButtons.get(0));
    // The back key on the level panel returns to a map whose Q matches the dragged value within
    // 0.5.
    GameTestSupport.key(game, KeyEvent.KEYCODE_BACK);
    assertEquals(scrolled, ((LevelMapGroup) c.stage.currentScreen).scrollPane.Q, 0.5);
    GameTestSupport.frames(30);
    GameTestSupport.key(game, KeyEvent.KEYCODE_BACK);
    assertTrue(c.stage.currentScreen instanceof MainMenuScreen);
    GameTestSupport.frames(30);
    assertNull(map.a_4);
    // Once the menu is shown, the dropped map's progressListener is no longer among the
    // repository's listeners.
    assertFalse(c.levelRepository.listeners.contains(map.progressListener));
    assertSame(c.stage.stage, c.overlay.a_4);
    assertFalse(c.overlay.g);
    // The main menu's Start opens the map at the current level again, with the HUD.
    assertEquals(focused, openMap().scrollPane.Q, 0.5);
    assertTrue(c.overlay.g);
  }
}
