/*
 * Dialog offering a lives refill at a price of 35, shown with a heart and a "coins" icon, plus a
 * countdown to the next life. A completed purchase through UiUtils.purchaseListener sets lives to
 * 5, resets the timer state, saves, runs afterRefill when given and closes the dialog. While
 * attached to a stage, it listens to GameProgress and closes itself as soon as lives are full.
 */
package app.game.board;

import app.ui.levels.GameScene;
import app.game.GameController;
import app.core.game.model.LocalProgress;
import app.game.progress.GameProgress;
import app.scene.Dialog;
import app.util.UiUtils;
import com.zalnonex.shapeconnect.R;

public class RefillLivesScreen extends Dialog
    implements Store, GameProgress.ProgressListener {

  public final UiFactory uiFactory;
  public final GameProgress livesModel;

  public ScreenCleanup closeListener;

  public RefillLivesScreen(final GameController app, final Runnable afterRefill) {
    super(app.engine.getUiContext(), true);
    uiFactory = app.engine;
    livesModel = app.levelRepository;
    closeListener = UiFactory.NO_CLEANUP;

    int price = 35;
    i.e.a.p.a.k.h_2 desc = skin.createLabel(app.getString(R.string.refill_lives));
    desc.g0(2, 1);
    i.e.a.p.a.k.t content = this.content;
    content.H0(60);
    content.I0(60);
    i.e.a.p.a.k.b descCell = content.w0(desc);
    descCell.q(512);
    descCell.k(32);
    descCell.n(150);
    content.K0();

    i.e.a.p.a.l.d_2 buyListener = UiUtils.purchaseListener(app, this, price, "refill_lives",
        new Runnable() {
          @Override
          public void run() {
            GameProgress lives = livesModel;
            // Locking the GameProgress object keeps the lives count, the flag and timer reset, and
            // the save together against other code that locks the same object.
            synchronized (lives) {
              lives.progressBuilder.setLives(5);
              i.h.f.m_2.b storage = lives.progressBuilder;
              storage.m();
              LocalProgress data = (LocalProgress) storage.b_3;
              // Clears only the bit with value 2 in bitField, so 3 becomes 1, and zeroes
              // lifeTimerStart.
              data.bitField &= ~2;
              data.lifeTimerStart = 0L;
              lives.saveState();
            }
            // afterRefill may be null, and the dialog closes either way once the state is saved.
            if (afterRefill != null) {
              afterRefill.run();
            }
            close();
          }
        }, R.string.after_sale_lives);

    i.e.a.p.a.k.h_2 lblRefill =
        new i.e.a.p.a.k.h_2(app.getText(R.string.refill), skin.font);
    i.e.a.p.a.k.e_2 iconLife =
        new i.e.a.p.a.k.e_2(skin.getActor("heart"), i.e.a.q.c0.stretch, 1);
    i.e.a.p.a.k.h_2 lblCost = new i.e.a.p.a.k.h_2(Integer.toString(price), skin.font);
    i.e.a.p.a.k.e_2 iconCoins =
        new i.e.a.p.a.k.e_2(skin.getActor("coins"), i.e.a.q.c0.stretch, 1);

    UiFactory ui = uiFactory;
    i.e.a.p.a.k.a btnBuy = new i.e.a.p.a.k.a(
        ((GameScene) ui).stage.buttonStyle());
    i.e.a.p.a.k.b refillCell = btnBuy.w0(lblRefill);
    refillCell.m(20);
    refillCell.l(30);
    i.e.a.p.a.k.b lifeCell = btnBuy.w0(iconLife);
    lifeCell.p(40);
    lifeCell.g();
    lifeCell.r = i.e.a.p.a.k.b.N;
    i.e.a.p.a.k.b coinsCell = btnBuy.w0(iconCoins);
    coinsCell.p(80);
    coinsCell.m(20);
    btnBuy.w0(lblCost).m(30);
    btnBuy.o(buyListener);
    // r0 is taken from hasFullLives once, at build time. Later changes are handled by
    // onStatusChanged closing the dialog.
    btnBuy.r0 = livesModel.hasFullLives();

    i.e.a.p.a.k.b buyCell = uiFactory.addButton(content, btnBuy, true);
    buyCell.r = i.e.a.p.a.k.b.N;
    buyCell.o = i.e.a.p.a.k.b.L;
    content.K0();

    i.e.a.p.a.k.h_2.a timerStyle =
        new i.e.a.p.a.k.h_2.a(skin.labelStyle, i.e.a.l.a.e);
    timerStyle.c = uiFactory.objectives.pointsColor;
    // The spaces and line break put the new_life text on its own line above the time that
    // CountdownLabel appends.
    String textPrefix = "   " + app.getText(R.string.new_life) + "   \n";
    i.e.a.p.a.k.h_2 timer = new CountdownLabel(null, timerStyle, livesModel, textPrefix);
    timer.g0(1, 1);
    i.e.a.p.a.k.b timerCell = content.w0(timer);
    timerCell.k(50);
    timerCell.n(20);
  }

  @Override
  public void X(i.e.a.p.a.h_2 stage) {
    super.X(stage);
    // A null stage unregisters the listener and any other stage registers it, so status changes
    // stop reaching the dialog once X is called with null.
    if (stage == null) {
      livesModel.removeListener(this);
    } else {
      livesModel.addListener(this);
    }
  }

  @Override
  public Store.Mode getMode() {
    return Store.Mode.REFILL_LIVES;
  }

  // -------------------------------------------------------------------------
  // GameProgress.Listener

  @Override
  public void onStatusChanged(GameProgress.SyncStatus status) {
    // Any status change with full lives closes the dialog, whether or not the refill was bought
    // here.
    if (livesModel.hasFullLives()) {
      close();
    }
  }

  @Override
  public void u0() {
    super.u0();
    closeListener.release();
  }
}
