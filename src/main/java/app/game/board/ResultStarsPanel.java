/*
 * Stacks a particle system and a one-icon table. Each time it gets a non-null parent, it runs the
 * table's animation, which ends with onComplete and a removal action.
 */
package app.game.board;

import app.game.GameController;
import app.game.progress.LevelAssets;
import app.render.ParticleSystem;
import app.core.engine.Engine;

/** Panel that shows the resulting stars after finishing a level.
 * */
public class ResultStarsPanel extends i.e.a.p.a.k.t {

  public ParticleSystem starImage;
  public Runnable onComplete;
  public i.e.a.p.a.k.t starsTable;

  public ResultStarsPanel(final GameController app, Runnable onComplete) {
    starImage = new ParticleSystem(app
        .engine.getUiContext().particleAtlas);
    this.onComplete = onComplete;

    starsTable = new i.e.a.p.a.k.t();
    i.e.a.p.a.k.a starSymbol = app.engine.createIcon(LevelAssets.RESULT_ICON);

    i.e.a.p.a.k.b starCell = starsTable.w0(starSymbol);
    starCell.q(2 * 80);
    starCell.f(2 * 80);

    d0(starImage);
    d0(starsTable);
  }

  @Override
  public void T(i.e.a.p.a.e_2 parent) {
    this.b_3 = parent;
    // b_3 is updated before this check, so a null parent is stored and no animation is started.
    if (parent == null) {
      return;
    }
    starsTable.S(1);
    float y = b_3.l;
    float centerX = b_3.k / 2;
    // centerX - 80 + 80 is just centerX, so b_3.k of 600 gives x 300.
    float x = centerX - 80 + 80;
    StarsDrawAction drawStars = new StarsDrawAction(this);
    starsTable.U(x, -2 * 80);
    i.e.a.p.a.j.q_2 slideLeft;
    // The sequence waits 1 s, moves to (x, y / 2) in 0.6 s, emits the stars particles, waits 1.2
    // s, then moves to (0, y) in 0.6 s. That is about 3.4 s before onComplete.
    slideLeft = Engine.sequence(
        Engine.delay(1),
        Engine.moveTo(x, y / 2, 0.6f, i.e.a.n.d_2.i_3),
        drawStars,
        Engine.delay(1.2f),
        Engine.moveTo(0, y, 0.6f));
    i.e.a.p.a.a onComplete = Engine.run(this.onComplete);
    slideLeft.d.a(onComplete);
    if (slideLeft.a_4 != null) {
      onComplete.c(slideLeft.a_4);
    }
    i.e.a.p.a.a deactivate = Engine.removeActor();
    slideLeft.d.a(deactivate);
    if (slideLeft.a_4 != null) {
      deactivate.c(slideLeft.a_4);
    }
    starsTable.n(slideLeft);
  }
}
