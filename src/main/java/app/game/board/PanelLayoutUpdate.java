/*
 * Runnable that emits line-clear particles at a block's position, "horizontal.p" and/or
 * "vertical.p", each tinted with the block's color. If either effect fires, it plays
 * game.darkTexture on the stage.
 */
package app.game.board;

public class PanelLayoutUpdate implements Runnable {
  public final GameStage game;
  public final boolean horizontal;
  public final BlockActor booster;
  public final boolean vertical;

  public PanelLayoutUpdate(GameStage scene, boolean horizontal, BlockActor booster, boolean vertical) {
    this.game = scene;
    this.horizontal = horizontal;
    this.booster = booster;
    this.vertical = vertical;
  }

  @Override
  public void run() {
    if (horizontal) {
      i.e.a.l.r.g_2.a particleEffect =
          this.game.tracker.emit(booster.i_3, booster.j, "horizontal.p");
      GameStage.applyTint(this.game, particleEffect, this.game.skin.colorAt(booster.blockData.color));
    }

    if (vertical) {
      i.e.a.l.r.g_2.a particleEffect =
          this.game.tracker.emit(booster.i_3, booster.j, "vertical.p");
      GameStage.applyTint(this.game, particleEffect, this.game.skin.colorAt(booster.blockData.color));
    }

    // Plays once even when both directions fired, and not at all when neither did.
    if (horizontal || vertical) {
      this.game.stage.play(this.game.darkTexture);
    }
  }
}
