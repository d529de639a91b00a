/*
 * Adds the booster's number to the stored unlocked list under the progress lock, then saves once
 * the lock is released; the Boolean passed to accept is ignored.
 */
package app.game.progress;

import app.core.game.model.GameState;
import app.core.game.proto.LevelTag;
import util.Callback;

/**
 * Runs when the booster-unlock gift is accepted: the booster is stored as unlocked, so the gift is
 * offered only once, and the state is saved.
 */
public class BoosterUnlockAction implements Callback<Boolean> {
  public final GameController controller;
  public final LevelTag type;

  public BoosterUnlockAction(GameController controller, LevelTag type) {
    this.controller = controller;
    this.type = type;
  }

  @Override
  public void accept(Boolean ok) {
    GameProgress progress = controller.app.levelRepository;
    synchronized (progress) {
      progress.stateBuilder.m();
      GameState state = progress.stateBuilder.b_3;
      // The list is changed only after this a_4 check, and when a_4 is false, only after m_2.v has
      // replaced it.
      if (!state.unlockedBoosters.a_4) {
        state.unlockedBoosters = i.h.f.m_2.v(state.unlockedBoosters);
      }
      // No duplicate check is made before type.number is added, so accepting the same gift twice
      // adds it twice.
      state.unlockedBoosters.e(state.unlockedBoosters.c, type.number);
    }
    // The synchronized block guards only the list change; save() is called after leaving it.
    progress.save();
  }
}
