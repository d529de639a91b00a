/*
 * Prepares the level's opening. It first passes any bonus board from the level state to the
 * screen. When the level introduces a booster, it then looks the booster up with
 * Campaign.boosterOf from the level's intro type; the checks stop with a message if that type is
 * missing or unknown. Finally it shows a non-cancelable dialog with the booster's icon, name and
 * description. The dialog's OK button runs a BoosterTaskListener wrapping an ItemSelectTask for
 * that booster.
 */
package app.game.progress;

import app.game.GameController;
import app.level.map.GameScreen;
import app.level.map.ItemSelectTask;
import app.scene.AlertDialogBuilder;
import app.scene.BaseStage;
import com.zalnonex.shapeconnect.R;
import util.Checks;

public class BoosterIntroRunner implements Runnable {
  public final LevelController controller;

  public BoosterIntroRunner(LevelController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    if (controller.levelState.hasBonusBoard()) {
      ((GameScreen) controller.levelView).setBonusBoard(controller.levelState.getBonusBoard());
    }

    if (controller.levelState.isBoosterIntroduction()) {
      LevelController.LevelView view = controller.levelView;
      Checks.check(controller.levelState.isBoosterIntroduction(), "isBoosterIntroduction == false");
      Checks.check(controller.levelState.level.getBoosterIntro().hasType(), "Missing booster type %s",
          controller.levelState.level.number);
      Campaign.Booster booster = Campaign.boosterOf(controller.levelState.level.getBoosterIntro().getType());
      Checks.check(booster != null,
          "Unknown inlevel-booster type: " + controller.levelState.level.getBoosterIntro().getType());
      GameScreen screen = (GameScreen) view;
      GameController game = screen.game;
      ItemSelectTask task = new ItemSelectTask(screen, booster);
      i.e.a.p.a.k.e_2 image = new i.e.a.p.a.k.e_2(game.getDrawable(booster.icon), i.e.a.q.c0.stretch, 1);
      BaseStage stage = game.engine.getStage();
      AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(stage);
      builder.setTitle(R.string.new_booster);
      int nameRes = booster.nameId;
      // The header is filled through the stage's string lookup, while the title and message are
      // passed as resource ids.
      builder.header = builder.stage.getString(nameRes);
      builder.setMessage(booster.descriptionRes);
      builder.content = image;
      builder.cancelable = false;
      builder.setPositiveButton(R.string.ok, new BoosterTaskListener(task));
      AlertDialogBuilder dialog = builder.build();
      game.stage.showDialog(dialog);
    }
  }
}
