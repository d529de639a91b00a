/*
 * Modal dialog for a level that ran out of moves. It shows a title, a booster button and extras
 * from the subclass, a paid "+3 moves" button and a give-up button. While shown it listens to game
 * progress and calls c() on the graphics on every status change. Buying adds three moves, opens a
 * ResultStarsPanel on the game screen and dismisses. Giving up or O0 reports onFinished to the
 * callback, which must be a LevelFailedCallback.
 */
package app.game.board;

import app.util.UiUtils;
import app.game.GameController;
import app.level.map.BonusClaimTask;
import app.level.map.GameScreen;
import app.game.progress.LevelController;
import app.game.progress.LevelFailedCallback;
import app.game.progress.LevelStart;
import app.game.progress.GameProgress;
import app.scene.BaseStage;
import app.scene.Dialog;
import app.ui.levels.GameScene;
import com.zalnonex.shapeconnect.R;
import app.core.engine.Engine;
import util.Logger;

public abstract class OutOfMovesDialog extends Dialog implements GameProgress.ProgressListener, Store {
  public static final String TAG = "g0";

  public final UiFactory assets;
  public final LevelStart gameState;
  public final GameProgress game;
  public final Callback callback;
  public final Reward reward;
  public final i.e.a.p.a.k.a hintButton;

  public OutOfMovesDialog(GameController scene, LevelStart state, Reward reward, final Callback callback) {
    super(scene.engine.getUiContext(), false);

    assets = scene.engine;
    gameState = state;

    game = scene.levelRepository;
    // Removed again in onHidden, so the listener lives only as long as the dialog is shown.
    game.addListener(this);

    this.callback = callback;
    this.reward = reward;
    i.e.a.p.a.k.t mainTable = contentTable;
    mainTable.G.o = i.e.a.p.a.k.b.L;

    i.e.a.p.a.k.h_2 label = scene.engine.getUiContext().createButton(scene.getText(R.string.out_of_moves));
    label.B = true;
    label.e();
    label.g0(2, 1);
    i.e.a.p.a.k.b title = mainTable.w0(label);
    title.q(512);
    title.n(25);
    title.l(20);
    title.m(20);
    mainTable.K0();

    // createBoosterButton and addExtras are abstract and run inside this constructor, so subclass
    // fields are not yet initialized when they execute.
    i.e.a.p.a.k.b created = mainTable.w0(createBoosterButton(state.getLevelNumber()));
    created.q(360);
    created.k(reward.bonusMoves);
    mainTable.K0();

    addExtras(mainTable);

    // Buying extra moves adds three moves and resumes the level.
    i.e.a.p.a.l.d_2 moreMovesListener = UiUtils.purchaseListener(
        scene,
        this,
        35,
        "more_moves",
        new Runnable() {
          @Override
          public void run() {
            // Requires the callback to be a LevelFailedCallback and its levelView to be a
            // GameScreen; otherwise the purchase throws ClassCastException.
            LevelController c = ((LevelFailedCallback) callback).controller;
            // Adds to the level's extra moves, matching the "+3 moves" label.
            c.levelState.extraMoves += 3;
            GameScreen gameScreen = (GameScreen) c.levelView;
            // Nothing extra runs after the bonus claim.
            Runnable action = LevelController.EMPTY_RUNNABLE;
            gameScreen.d0(new ResultStarsPanel(gameScreen.game, new BonusClaimTask(gameScreen, action)));
            OutOfMovesDialog.this.dismiss();
          }
        }, 0);

    i.e.a.p.a.k.h_2 moreLabel = new i.e.a.p.a.k.h_2("+3 moves", styles.buttonStyleDown);
    i.e.a.p.a.k.h_2 priceLabel = new i.e.a.p.a.k.h_2(" 35", styles.buttonStyleDown);
    i.e.a.p.a.k.e_2 coinButton = new i.e.a.p.a.k.e_2(styles.getActor("coins"), i.e.a.q.c0.stretch, 1);
    coinButton.g0(i.e.a.q.c0.fit);

    i.e.a.p.a.k.t priceTable = new i.e.a.p.a.k.t();
    priceTable.J0(-20f);
    priceTable.G0(-30f);
    i.e.a.p.a.k.b buying = priceTable.w0(moreLabel);
    buying.m(50f);
    buying.a(8);
    buying = priceTable.w0(coinButton);
    buying.p(reward.bonusCoins);
    buying.a(16);

    priceTable.w0(priceLabel).a(16);

    hintButton = new i.e.a.p.a.k.a(priceTable, styles.defaultButtonStyle());
    hintButton.o(moreMovesListener);

    String giveUpText = scene.getText(R.string.give_up);
    BaseStage buttonStyles = ((GameScene) assets).styles;
    i.e.a.p.a.k.u cancelButton = new i.e.a.p.a.k.u(giveUpText,
        buttonStyles.createDialogButtonStyle(buttonStyles.getActor("button-neg-bg")));
    cancelButton.o(new i.e.a.p.a.l.d_2() {
      @Override
      public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
        // Closes the dialog first, then tells the callback the level is over.
        dismiss();
        ((LevelFailedCallback) OutOfMovesDialog.this.callback).onFinished();
      }
    });

    assets.createSelectionPanel(mainTable, hintButton, true);
    mainTable.K0();

    i.e.a.p.a.k.b<i.e.a.p.a.k.a> cell = assets.createSelectionPanel(mainTable, cancelButton, true);
    cell.n(60f);
    cell.h(300);

    mainTable.K0().n(60f);

    ((i.e.a.j.a.l_2) Engine.graphics).c();
  }

  public abstract void addExtras(i.e.a.p.a.k.t content);

  @Override
  public void onHidden(float width, float height) {
    // Unregisters so a hidden dialog no longer reacts to progress updates.
    super.onHidden(width, height);
    game.removeListener(this);
  }

  @Override
  public void O0() {
    // Runs the base O0, then reports onFinished to the callback.
    super.O0();
    ((LevelFailedCallback) callback).onFinished();
  }

  @Override
  public Store.Mode getMode() {
    return Store.Mode.MODAL;
  }

  @Override
  public void onStatusChanged(GameProgress.SyncStatus event) {
    // Logs the coin balance at the moment of each status change.
    Logger.d(TAG, "onGameStateChanged: " + game.getCoinBalance());
    ((i.e.a.j.a.l_2) Engine.graphics).c();
  }

  public abstract i.e.a.p.a.b createBoosterButton(int level);

  public interface Callback {
    void onFinished();
  }

  /**
   * bonusMoves and bonusCoins feed layout calls (k and p) in this dialog, not move or coin counts.
   */
  public static class Reward {
    public int bonusMoves;
    public int bonusCoins;
  }
}
