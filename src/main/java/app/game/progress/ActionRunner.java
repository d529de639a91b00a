/*
 * Finishes a level once play ends, possibly after a bonus animation. Without the blaster feature
 * it completes the level at once. Otherwise it gathers the runtime's actions, adds their points to
 * the score and wraps them in an ActionSequence that ends by completing the level. That sequence
 * either starts straight away or is handed to a BonusTimeWidget to run later.
 */
package app.game.progress;

import app.game.board.BonusTimeWidget;
import app.game.board.UiFactory;
import app.level.map.GameScreen;
import app.core.game.proto.LevelFeature;
import app.ui.levels.GameScene;

import java.util.ArrayList;

public class ActionRunner implements Runnable {
  public final LevelController controller;

  public ActionRunner(LevelController controller) {
    this.controller = controller;
  }

  @Override public void run() {
    if (!controller.levelState.features.contains(LevelFeature.FEATURE_BLASTER)) {
      LevelController.completeLevel(controller);
      return;
    }

    Runnable onComplete = new Runnable() {
      @Override public void run() {
        LevelController.completeLevel(controller);
      }
    };

    ArrayList<BaseAction> actions = new ArrayList<BaseAction>();
    LevelRuntime runtime = controller.tileGridController;
    runtime.clock.time = 0.0F;
    runtime.collectActions(actions);

    // The score is credited here, before any animation plays, so the total is already in the level
    // state when the sequence starts.
    controller.levelState.addScore(controller.sumPoints(actions));

    Runnable callback = new ActionSequence(controller, actions, onComplete);

    // This counts ball cells whose layer is not FIELD. If that count is 0 and the bonus count is
    // 0, the widget is skipped and the callback runs at once.
    int potentialActions = controller.tileGridController.board.getNonFieldCells().size();
    if (potentialActions > 0 || controller.levelState.getBonusCount() > 0) { // play animations
      GameScreen screen = (GameScreen) controller.levelView;
      UiFactory engine = screen.game.engine;
      float centerX = screen.k / 2;
      float centerY = screen.l / 2;
      GameScene scene = (GameScene) engine;
      screen.d0(new BonusTimeWidget(scene.skin, centerX, centerY, scene.bonusTimeValues, callback));
    } else {
      callback.run();
    }
  }
}
