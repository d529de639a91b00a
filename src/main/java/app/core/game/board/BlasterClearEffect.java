/*
 * Sound hook for a cleared cell: actions of any other type pass through silently, and a
 * BlasterClearAction sounds only for some clear modes.
 */
package app.core.game.board;

import app.game.board.GameStage;
import app.game.model.TileDirection;
import app.game.progress.BaseAction;
import app.game.progress.BlasterClearAction;

/**
 * Plays the blaster sound when the cleared cell fires a blast; other clears are silent here.
 */
public class BlasterClearEffect implements Runnable {
  public final GameStage board;
  public final BaseAction action;

  public BlasterClearEffect(GameStage board, BaseAction action) {
    this.board = board;
    this.action = action;
  }

  @Override
  public void run() {
    if (action instanceof BlasterClearAction) {
      TileDirection mode = ((BlasterClearAction) action).clearMode;
      // Every TileDirection except FIELD plays blaster; a null mode plays nothing as well.
      if (mode != null && mode != TileDirection.FIELD) {
        board.stage.playSoundEvent(board.screen.objectives.sounds.blaster);
      }
    }
  }
}
