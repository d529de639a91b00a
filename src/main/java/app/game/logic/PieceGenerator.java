package app.game.logic;

import app.game.model.PieceType;
import app.game.model.TileState;
import app.game.progress.PointGrid;

import java.util.Random;

/**
 * Makes the level's new pieces: balls take a colour from the distribution. blasters tells whether
 * the level has the blaster feature, under which long chains leave blasters.
 */
public class PieceGenerator {
  public final ColorDistribution distribution;
  public final boolean blasters;
  public final Random random;

  public PieceGenerator(ColorDistribution distribution, PointGrid mapping, boolean blasters, Random random) {
    this.distribution = distribution;
    this.blasters = blasters;
    this.random = random;
  }

  /**
   * Builds one TileState per call; only balls get a colour, so other types come out with the
   * colour bit unset and hasColor false.
   */
  public TileState next(PieceType type) {
    TileState.ProtoBuilder piece = TileState.newBuilder().setType(type);
    if (type == PieceType.BALL) {
      // Every piece draws from the same Random, so a seeded Random yields the same colour sequence
      // each time.
      piece.setColor(distribution.pick(random));
    }
    return piece.build();
  }
}
