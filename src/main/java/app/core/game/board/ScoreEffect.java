/*
 * Makes a points popup for one tile: a pooled GameLabel gets the tile's points, a place from
 * tile.i_3 and tile.j, and the objectives' colour, then joins the board.
 */
package app.core.game.board;

import app.core.engine.Engine;
import app.game.board.BlockActor;
import app.game.board.GameStage;
import app.scene.GameLabel;

/**
 * Floats the points a tile earned up from it, then returns the label to the shared pool.
 */
public class ScoreEffect implements Runnable {
  public final GameStage board;
  public final BlockActor tile;

  public ScoreEffect(GameStage board, BlockActor tile) {
    this.board = board;
    this.tile = tile;
  }

  @Override
  public void run() {
    GameLabel label = GameStage.labelPool.obtain();
    label.setNumber(tile.points);
    label.U(tile.i_3 - label.k / 2, tile.j);
    label.r.e(board.screen.objectives.pointsColor);
    board.d0(label);
    // Runs in order: up 20 over 0.5 s, a fade over 0.5 s, FreeLabelAction, then removal, one
    // second in all.
    label.n(Engine.sequence(Engine.moveBy(0, 20, 0.5f), Engine.fadeOut(0.5f),
        Engine.action(GameStage.FreeLabelAction.class), Engine.removeActor()));
  }
}
