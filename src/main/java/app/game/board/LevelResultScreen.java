/*
 * Builds the dialog shown after a solved level: the level title, the earned stars revealed one by
 * one, the you_won label, the score counting up, the best score when it beats this one, a button
 * row and a bottom text button, and then the win sound. Every button handler casts callback to
 * ProgressListener and goes through its controller, so callback must be a ProgressListener or a
 * click throws ClassCastException. After the stars, the last step is a ResultFinishTask when
 * oldScreen is null, or a 0.7 s delay followed by a SceneCleanup for oldScreen.
 */
package app.game.board;

import android.app.Activity;
import app.ui.levels.GameScene;
import app.game.GameController;
import app.core.game.model.SolvedLevel;
import app.game.flow.Scheduler;
import app.game.progress.ProgressListener;
import app.game.progress.NextLevelTask;
import app.scene.BaseStage;
import app.scene.Dialog;
import app.scene.BackKeyListener;
import app.ui.InstallPromptListener;
import app.scene.render.EffectAction;
import app.scene.render.EffectSet;
import app.render.ParticleSystem;
import app.util.UiUtils;
import com.zalnonex.shapeconnect.R;
import app.core.engine.Engine;

public class LevelResultScreen extends Dialog {

  public final UiFactory uiFactory;
  public final ScreenCleanup closeListener;
  public final i.e.a.p.a.k.a shareButton;
  public final i.e.a.p.a.k.a homeButton;
  public final i.e.a.p.a.k.a retryButton;
  public final i.e.a.p.a.k.a nextButton;

  public LevelResultScreen(final GameController app, int level, SolvedLevel slot,
      final LevelCallback callback, int bestScore, Dialog oldScreen) {
    super(app.engine.getUiContext(), false);
    uiFactory = app.engine;

    i.e.a.p.a.l.d_2 leaveListener = new i.e.a.p.a.l.d_2() {
      @Override
      public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
        ((ProgressListener) callback).controller.showLevelSelect();
      }
    };

    // The back key does the same level-select jump as the home button, wrapped in a Runnable for
    // BackKeyListener.
    Runnable r = new Runnable() {
      @Override
      public void run() {
        ((ProgressListener) callback).controller.showLevelSelect();
      }
    };
    o(new BackKeyListener(r));

    this.homeButton = UiUtils.iconButton(app, "home", leaveListener);
    homeButton.r0 = true;
    this.shareButton = UiUtils.iconButton(app, "icon-share", new i.e.a.p.a.l.d_2() {
      @Override
      public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
        ProgressListener outcome = (ProgressListener) callback;
        outcome.controller.app.stage.platform.shareScore(slot.points);
      }
    });
    shareButton.r0 = true;
    // levelPoint is true only when level equals levelCount. In that case nextButton stays null,
    // which later skips adding it and adds the "more" row instead.
    boolean levelPoint = level == app.levelUnlocks.levelCount;
    if (!levelPoint) {
      this.nextButton = UiUtils.iconButton(app, "next", new i.e.a.p.a.l.d_2() {
        @Override
        public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
          ProgressListener outcome = (ProgressListener) callback;
          Scheduler scheduler = outcome.controller.app.scheduler;
          // The next level comes from the callback's own level and animated fields, not from the
          // level passed to this constructor.
          scheduler.schedule(new NextLevelTask(outcome, outcome.level, outcome.animated));
        }
      });
      nextButton.r0 = true;
    } else {
      nextButton = null;
    }
    // Retry calls finishAttempt with false and null on the callback's controller.
    this.retryButton = UiUtils.iconButton(app, "retry", new i.e.a.p.a.l.d_2() {
        @Override
        public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
          ((ProgressListener) callback).controller.finishAttempt(false, null);
        }
    });
    retryButton.r0 = true;

    i.e.a.p.a.a starsAction;
    // starsAction is attached only to the last star's sequence, so with zero stars neither the
    // finish task nor the cleanup runs.
    if (oldScreen == null) {
      starsAction = Engine.run(new ResultFinishTask(this));
    } else {
      i.e.a.p.a.a delay = Engine.delay(0.7f);
      i.e.a.p.a.a finish = Engine.run(new SceneCleanup(this, oldScreen));
      starsAction = Engine.sequence(delay, finish);
    }

    i.e.a.p.a.k.t content = this.content;
    content.G.o = i.e.a.p.a.k.b.L;

    i.e.a.p.a.k.b lvlCell = content.w0(
        app.engine.getUiContext().titleLabel(app.getString(R.string.level) + " " + (level)));
    lvlCell.b(4);
    lvlCell.q(200);
    content.K0().n(20);

    StarLevelsView stars = new StarLevelsView(app);
    int count = slot.stars;
    // Every earned star image is put in its slot up front, so count must not exceed the length of
    // starSlots or starImages.
    for (int i = 0; i < count; i++) {
      stars.starSlots[i].d0(stars.starImages[i]);
    }
    for (int i = 0; i < count; i++) {
      // Star i pulses after i * 0.5 + 1 s, giving 1.0, 1.5 and 2.0 s for three stars. Each pulse
      // comes half a second before that star's own wait ends.
      stars.n(Engine.delay(Math.max(0.0f, i * 0.5f + 1.0f), stars.pulse));
      EffectSet effects = stars.skin.effects;
      i.e.a.p.a.k.e_2 star = stars.starImages[i];
      ParticleSystem particles = stars.particles;
      StarRevealTask reveal = new StarRevealTask(stars, this);
      i.e.a.p.a.a last = i + 1 == count ? starsAction : null;
      // The star starts from these values, and the pop-in below fades it in and scales it to 1
      // within 0.25 s.
      star.P(1.0f, 1.0f, 1.0f, 0.0f);
      star.o = 7.0f;
      star.p = 7.0f;
      i.e.a.p.a.a dissolve = new EffectAction(effects, star, particles);

      // Per star: wait, pop in while revealing, burst, then the final action on the last star.
      i.e.a.p.a.j.q_2 steps = Engine.sequence();
      // Star i waits (i + 1) * 0.5 + 1 s, giving 1.5, 2.0 and 2.5 s, so the stars appear in order
      // half a second apart.
      i.e.a.p.a.j.d_2 wait = Engine.delay((i + 1) * 0.5f + 1.0f);
      steps.d.a(wait);
      // After every append, a non-null a_4 on the parent is passed to the new child with c, and
      // the same step repeats for each child below.
      if (steps.a_4 != null) {
        wait.c(steps.a_4);
      }
      i.e.a.p.a.j.h_2 popIn = Engine.parallel(Engine.fadeIn(0.25f), Engine.scaleTo(1.0f, 1.0f, 0.25f));
      // The reveal task runs 0.25 s after the pop-in starts, as a third parallel branch, so it
      // fires just as the fade and scale end.
      i.e.a.p.a.j.d_2 revealLater = Engine.delay(0.25f, Engine.run(reveal));
      popIn.d.a(revealLater);
      if (popIn.a_4 != null) {
        revealLater.c(popIn.a_4);
      }
      steps.d.a(popIn);
      if (steps.a_4 != null) {
        popIn.c(steps.a_4);
      }
      steps.d.a(dissolve);
      if (steps.a_4 != null) {
        dissolve.c(steps.a_4);
      }
      // Only the last star's sequence gets this extra step holding starsAction, and it is placed
      // after that star's dissolve.
      if (last != null) {
        i.e.a.p.a.j.d_2 after = Engine.action(i.e.a.p.a.j.a.class);
        after.d = last;
        steps.d.a(after);
        if (steps.a_4 != null) {
          after.c(steps.a_4);
        }
      }
      star.n(steps);
    }
    i.e.a.p.a.k.b starsCell = content.w0(stars);
    starsCell.a(1);
    starsCell.b(4);
    starsCell.q(400);
    content.K0();

    i.e.a.p.a.k.t conclusionTable = content;
    i.e.a.p.a.k.h_2 conclusion = app.engine.getUiContext().createLabel(app.getString(R.string.you_won));
    conclusion.B = true;
    conclusion.e();
    conclusion.g0(2, 1);
    i.e.a.p.a.k.b conclusionCell = conclusionTable.w0(conclusion);
    conclusionCell.b(4);
    conclusionCell.q(512);
    conclusionTable.K0();

    // On the last level an extra row holds a text button with the "more" string.
    if (levelPoint) {
      i.e.a.p.a.k.b moreCell =
          conclusionTable.w0(app.engine.getUiContext().createTextButton(app.getString(R.string.more)));
      moreCell.j(30);
      moreCell.b(4);
      conclusionTable.K0();
    }

    i.e.a.p.a.k.t levelInfo = new i.e.a.p.a.k.t();
    int score = slot.points;

    ScoreBoard board = new ScoreBoard(((GameScene) uiFactory).stage);
    board.valueLabel.showNumber(0);
    board.H0(-40);
    board.I0(20);
    board.J0(15);
    board.G0(15);
    ScoreLabel scoreLabel = board.valueLabel;
    scoreLabel.scale = 1.0f;
    // oldscore is read after showNumber(0). A tween from it to the points runs only when the two
    // differ, so a score already equal to it adds no tween.
    int oldscore = scoreLabel.shownValue;
    if (oldscore != score) {
      IntTweenAction scoreAction = new IntTweenAction(scoreLabel, oldscore, score);
      scoreAction.d = 1.0f;
      scoreLabel.n(scoreAction);
    }

    BaseStage game = app.engine.getUiContext();
    // The best score is shown only when it is strictly higher than this result. On a tie or a new
    // best, the score board stands alone.
    if (bestScore > slot.points) {
      i.e.a.p.a.k.h_2 title2 = new i.e.a.p.a.k.h_2(app.getString(R.string.best_result), game.font);
      i.e.a.p.a.k.h_2 info2 = new i.e.a.p.a.k.h_2(String.valueOf(bestScore), game.font);
      i.e.a.p.a.k.t scores2 = new i.e.a.p.a.k.t();
      UiUtils.addPair(scores2, title2, info2);
      scores2.H0(-40);
      scores2.I0(20);
      i.e.a.p.a.k.t scoreTable = new i.e.a.p.a.k.t();
      i.e.a.p.a.k.b boardCell = scoreTable.w0(board);
      boardCell.q(350);
      boardCell.b(3);
      scoreTable.K0();
      i.e.a.p.a.k.b bestCell = scoreTable.w0(scores2);
      bestCell.q(350);
      bestCell.b(3);
      levelInfo.w0(scoreTable).q(350);
    } else {
      levelInfo.w0(board).q(350);
    }
    i.e.a.p.a.k.b infoCell = content.w0(levelInfo);
    infoCell.n(50);
    infoCell.k(50);
    infoCell.b(4);
    infoCell.r = i.e.a.p.a.k.b.N;

    // gpg holds the result of a check on the activity. When it is true, the share button is left
    // out and an install button goes at the bottom. Otherwise a "More Games" button that calls
    // showPromo goes there.
    boolean gpg = i.h.b.d.e.o.a.a(app.activity);
    i.e.a.p.a.k.b continueButton = content.K0();
    continueButton.k(20);
    continueButton.n(20);
    uiFactory.addButton(content, homeButton, false);
    if (!gpg) {
      uiFactory.addButton(content, shareButton, false);
    }
    uiFactory.addButton(content, retryButton, false);
    if (nextButton != null) {
      uiFactory.addButton(content, nextButton, false);
    }

    if (gpg) {
      Activity activity = app.activity;
      i.e.a.p.a.k.a auth = uiFactory.createInstallButton(new InstallPromptListener(activity));
      continueButton = content.K0();
      continueButton.k(20);
      continueButton.n(20);
      i.e.a.p.a.k.b authCell = content.w0(auth);
      authCell.b(4);
      authCell.h(520);
    } else {
      String text = "More Games";
      i.e.a.p.a.k.a btn = uiFactory.createTextButton(new i.e.a.p.a.l.d_2() {
        @Override
        public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
            app.stage.platform.showPromo();
        }
      }, text);
      continueButton = content.K0();
      continueButton.k(20);
      continueButton.n(20);
      i.e.a.p.a.k.b authCell = content.w0(btn);
      authCell.b(4);
      authCell.h(320);
    }

    game.play(uiFactory.objectives.sounds.win);
    // closeListener is final and only ever NO_CLEANUP, so the release at close always acts on that
    // shared object.
    this.closeListener = UiFactory.NO_CLEANUP;
  }

  @Override
  public void u0() {
    super.u0();
    closeListener.release();
  }

  public interface LevelCallback {

  }

}
