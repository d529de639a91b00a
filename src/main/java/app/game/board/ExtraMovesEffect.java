/*
 * Positions itself when it is attached to a parent, then starts its action sequence there.
 */
package app.game.board;

import app.core.engine.Engine;
import app.game.GameController;

/**
 * The +3 moves prelevel booster's image: it grows in the middle of its parent, fades out, runs
 * onFinished and removes itself.
 */
public class ExtraMovesEffect extends i.e.a.p.a.k.e_2 {
  public final Runnable onFinished;

  public ExtraMovesEffect(GameController game, Runnable onFinished) {
    super(game.findActor("booster-moves"), i.e.a.q.c0.stretch, 1);
    this.onFinished = onFinished;
  }

  @Override
  public void T(i.e.a.p.a.e_2 parent) {
    super.T(parent);
    if (parent == null) {
      return;
    }
    // A 200 by 200 box centred in the parent; in a 480 by 800 parent it sits at 140, 300.
    O(parent.k / 2 - 100, parent.l / 2 - 100, 200, 200);
    S(1);
    o = p = 0.2f;
    // The whole sequence lasts 1.1 s. onFinished runs after the fade and before the actor is
    // removed.
    n(Engine.sequence(Engine.scaleTo(1.5f, 1.5f, 0.5f), Engine.delay(0.3f), Engine.fadeOut(0.3f),
        Engine.run(onFinished), Engine.removeActor()));
  }
}
