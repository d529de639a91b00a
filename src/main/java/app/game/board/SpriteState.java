package app.game.board;

import app.game.geometry.Directions;
import app.scene.BaseStage;

public class SpriteState {

  public final i.e.a.q.a<i.e.a.l.r.n_2> regions;
  public float width;
  public float height;
  public float[] offsets = new float[3];
  public float[] speeds = new float[3];
  /** offsets and speeds under the names the board view reads: the x and y stops of a wall cell. */
  public final float[] xs = offsets, ys = speeds;

  public SpriteState(BaseStage s, String name) {
    regions = s.regions(name);
  }

  /**
   * True when bit dir.index is set in the mask: 0b101 holds indices 0 and 2. Java masks the shift
   * to 5 bits, so index 32 tests bit 0.
   */
  public static boolean hasBit(int dirMask, Directions.Direction dir) {
    int test = (1 << dir.bit);
    return (dirMask & test) != 0;
  }
}
