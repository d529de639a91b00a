/*
 * Builds the pause dialog for a level. It shows a "paused" title, the objective text, a row with
 * the goal's icon and value, and home, retry and close buttons, plus an ad banner when ads are
 * shown. Closing through the close button or O0 clears bonusRoundActive and resumes the level
 * clock. Home ends the level as ABORT and goes to the map, and retry ends the attempt as ABORT. A
 * LevelLabeler adds the level label and is told when u0 runs.
 */
package app.game.board;

import android.app.Activity;
import app.util.UiUtils;
import app.game.GameController;
import app.core.game.proto.Level;
import app.game.proto.LevelReport;
import app.game.level.ObjectiveType;
import app.game.model.TileConfig;
import app.game.progress.LevelController;
import app.scene.AdBanner;
import app.scene.Dialog;
import app.render.ParticleActions;
import app.ui.levels.GameScene;
import app.ui.levels.LevelLabeler;
import com.zalnonex.shapeconnect.R;
import java.util.Iterator;

public class ResultDialog extends Dialog implements Store {
  public final GameController scene;
  public final UiFactory assets;
  public final LevelController gameState;
  public final LabelTask counter;

  public ResultDialog(final GameController scene, Level level) {
    super(scene.engine.getUiContext(), true);

    this.scene = scene;
    this.assets = scene.engine;
    // Captured once; every button handler below works on this controller rather than looking it up
    // again.
    this.gameState = scene.eventBus.levelController;

    int levelNumber = level.number;
    // Requires the engine to be a GameScene; the counter is cast back to LevelLabeler to add its
    // label.
    counter = new LevelLabeler((GameScene) assets, this, levelNumber);
    ((LevelLabeler) counter).addLevelLabel();

    i.e.a.p.a.k.h_2 title = styles.createButton(scene.getText(R.string.paused));
    title.B = true;
    title.e();

    String goalText = LevelStartScreen.objectiveText(styles, level);
    i.e.a.p.a.k.h_2 subtitle = styles.createTextButton(goalText);

    i.e.a.q.c0 stretch = i.e.a.q.c0.stretch;
    i.e.a.p.a.k.t resultRow = new i.e.a.p.a.k.t();
    UiFactory engine = scene.engine;
    // specialLabelBackground defaults to true in LevelData.
    if (engine.objectives.specialLabelBackground) {
      resultRow.L0(engine.specialLabelBackground);
    }

    // The result row shows the goal of the level: slime left, diamonds or score.
    ObjectiveType type = level.getObjective();
    i.e.a.p.a.k.h_2.a labelStyle = styles.buttonStyleDown;
    // A null objective matches neither CLEAR_SLIME nor DIAMONDS and falls to the score case.
    boolean clearSlime = ObjectiveType.CLEAR_SLIME.equals(type);
    float iconWidth = 70f;
    i.e.a.p.a.b icon;
    i.e.a.p.a.k.h_2 valueLabel;
    float iconHeight;
    if (clearSlime) {
      i.e.a.p.a.l.g_2 drawable = scene.stage.getActor("slime");
      icon = new i.e.a.p.a.k.e_2(drawable, stretch, 1);
      // Counts tiles, not slime amounts: tiles with counts 2, 0 and 1 give 2.
      Iterator<TileConfig> iterator = level.tiles.iterator();
      int slimeCount = 0;
      while (iterator.hasNext()) {
        if (iterator.next().count > 0) {
          slimeCount++;
        }
      }
      valueLabel = new i.e.a.p.a.k.h_2(String.valueOf(slimeCount), labelStyle);
      iconHeight = 70f;
    } else if (!ObjectiveType.DIAMONDS.equals(type)) {
      String scoreText = scene.getText(R.string.score);
      icon = new i.e.a.p.a.k.h_2(scoreText, labelStyle);
      // A text label has no fixed icon size, so its own measured width and height are used instead
      // of 70.
      iconWidth = icon.k;
      iconHeight = icon.l;
      valueLabel = new i.e.a.p.a.k.h_2(String.valueOf(level.targetScore), labelStyle);
    } else {
      i.e.a.p.a.l.g_2 drawable = scene.stage.getActor("drop-object");
      icon = new i.e.a.p.a.k.e_2(drawable, stretch, 1);
      valueLabel = new i.e.a.p.a.k.h_2(String.valueOf(level.diamondGoal), labelStyle);
      iconHeight = 70f;
    }

    i.e.a.p.a.k.b cell;
    // The icon sits left of the value, each cell padded by 10 on the side facing the other.
    cell = resultRow.w0(icon);
    cell.a(8);
    cell.q(iconWidth);
    cell.f(iconHeight);
    cell.m(50f);
    cell.l(10f);
    cell = resultRow.w0(valueLabel);
    cell.a(16);
    cell.m(10f);

    i.e.a.p.a.k.t buttonRow = new i.e.a.p.a.k.t();

    i.e.a.p.a.k.a homeButton = UiUtils.iconButton(scene, "home",
        new i.e.a.p.a.l.d_2() {
          @Override
          public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
            LevelController controller = ResultDialog.this.gameState;
            // Requires levelEventListener to be the progress GameController, or the tap throws
            // ClassCastException.
            app.game.progress.GameController navigator = (app.game.progress.GameController) controller.levelEventListener;
            int currentLevel = controller.levelState.levelNumber;
            // Ends the level first, then reports ABORT with the navigator's level state, and only
            // then exits to the map and clears the bonus round flag.
            navigator.finishLevel(true);
            navigator.app.levelTracker.onLevelEnd(
                navigator.levelController.levelState, LevelReport.Result.ABORT);
            navigator.exitToMap();
            controller.bonusRoundActive = false;
          }
        });

    i.e.a.p.a.k.a retryButton = UiUtils.iconButton(scene, "retry",
        new i.e.a.p.a.l.d_2() {
          @Override
          public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
            LevelController controller = ResultDialog.this.gameState;
            ((app.game.progress.GameController) controller.levelEventListener).finishAttempt(true, LevelReport.Result.ABORT);
            controller.bonusRoundActive = false;
          }
        });

    i.e.a.p.a.l.d_2 closeDialogListener = new i.e.a.p.a.l.d_2() {
      @Override
      public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
        LevelController controller = ResultDialog.this.gameState;
        controller.bonusRoundActive = false;
        // Closing resumes the clock so the level goes on from the pause.
        controller.clock.resume();
        scene.stage.dismissDialog(ResultDialog.this);
      }
    };

    boolean hasAds = app.core.ActivityHelper.getInstance().showsAds(scene.activity);
    i.e.a.p.a.k.a closeButton;
    // Both branches build the same close button; only without ads does it get a pulse effect.
    if (hasAds) {
      closeButton = assets.createCloseButton(closeDialogListener);
    } else {
      closeButton = assets.createCloseButton(closeDialogListener);
      ParticleActions.pulse(closeButton, 0f);
    }
    assets.createSelectionPanel(buttonRow, homeButton, false);
    assets.createSelectionPanel(buttonRow, retryButton, false);
    assets.createSelectionPanel(buttonRow, closeButton, true);

    i.e.a.p.a.k.t mainColumn = contentTable;

    i.e.a.p.a.k.b paused = mainColumn.w0(title);
    paused.q(512);
    paused.n(45);
    paused.k(20);
    mainColumn.K0();
    mainColumn.w0(subtitle).k(20f);
    mainColumn.K0();

    i.e.a.p.a.k.b building = mainColumn.w0(resultRow);
    building.q(300);
    building.k(80);
    mainColumn.K0();

    mainColumn.w0(buttonRow).k(20);

    // The banner gets its own row, padded by 20 above and below, only when ads are shown.
    if (hasAds) {
      Activity activity = scene.activity;
      i.e.a.p.a.k.a banner = assets.createBanner(new AdBanner(activity));
      cell = mainColumn.K0();
      cell.k(20);
      cell.n(20);
      mainColumn.w0(banner).h(520);
    }
  }

  @Override
  public void O0() {
    // Does the same reset as the close button, so closing the dialog any other way still resumes
    // the level clock.
    LevelController controller = gameState;
    controller.bonusRoundActive = false;
    controller.clock.resume();
    super.O0();
  }

  @Override
  public Store.Mode getMode() {
    return Store.Mode.MODAL;
  }

  @Override
  public void u0() {
    // Tells the level labeler after the base dismissal logic has run.
    super.u0();
    counter.onDismiss();
  }
}
