/*
 * CountSource whose count is always zero, so a CountBadge using it shows "+".
 */
package app.game.board;

public class ZeroCountSource implements CountBadge.CountSource {

  @Override
  public int getCount() {
    return 0;
  }
}
