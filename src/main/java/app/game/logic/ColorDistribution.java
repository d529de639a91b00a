/*
 * Picks a new ball's colour from the five running shares; scaling the uniform draw by the last
 * entry lets the shares add up to any positive total, not just 1.
 */
package app.game.logic;

import java.util.Random;

/**
 * Colour chances of new balls as running shares: colour i is drawn for a uniform value below
 * cumulative[i] and not below the entry before.
 */
public class ColorDistribution {
  public final double[] cumulative = new double[5];

  public int pick(Random random) {
    double value = random.nextDouble() * cumulative[cumulative.length - 1];
    int color = 0;
    // With entries 0.2, 0.4, 0.6, 0.8 and 1.0, a value of 0.5 passes two entries and gives colour
    // 2; the loop stops at index 4, so a large value gives colour 4.
    while (color < cumulative.length - 1 && value >= cumulative[color]) {
      color++;
    }
    return color;
  }
}
