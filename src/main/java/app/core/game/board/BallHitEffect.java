/*
 * Plays a cleared ball tile's effect: it emits "particle.p" at tile.i_3 and tile.j, tints that
 * effect with the skin colour for the block's colour, then plays ballSplash through the stage.
 */
package app.core.game.board;

import app.game.board.BlockActor;
import app.game.board.GameStage;
import app.game.progress.BaseAction;

/**
 * A cleared ball bursts into particles of its colour, with the splash sound.
 */
public class BallHitEffect implements Runnable {
  public final GameStage board;
  public final BaseAction action;
  public final BlockActor tile;

  public BallHitEffect(GameStage board, BaseAction action, BlockActor tile) {
    this.board = board;
    this.action = action;
    this.tile = tile;
  }

  @Override
  public void run() {
    i.e.a.l.r.g_2.a effect = board.tracker.emit(tile.i_3, tile.j, "particle.p");
    GameStage.applyTint(board, effect, board.skin.colorAt(tile.blockData.color));
    board.stage.playSoundEvent(board.screen.objectives.sounds.ballSplash);
  }
}
