/*
 * When run, replaces the block's tile state with a rebuilt copy whose count is set to amount; the
 * scene argument is not kept.
 */
package app.game.board;

import app.game.model.TileState;

public class BoosterApplier implements Runnable {
  public final BlockActor booster;
  public final int amount;

  public BoosterApplier(GameStage scene, BlockActor booster, int amount) {
    this.booster = booster;
    this.amount = amount;
  }

  @Override
  public void run() {
    TileState.ProtoBuilder builder = TileState.newBuilder(booster.blockData);
    builder.setCount(amount);
    booster.blockData = builder.build();
  }
}
