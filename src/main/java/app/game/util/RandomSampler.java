/*
 * Returns k distinct values from 0 to n - 1 in random order. A map of swapped slots replaces an
 * array of n, so memory grows with k rather than n.
 */
package app.game.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Draws k distinct indices of n by a partial Fisher-Yates shuffle whose swaps are kept in a map.
 */
public class RandomSampler {
  public final Random random;

  public RandomSampler(Random random) {
    this.random = random;
  }

  public List<Integer> sample(int k, int n) {
    Map<Integer, Integer> swapped = new HashMap<>(k);
    List<Integer> chosen = new ArrayList<>(k);
    for (int i = 0; i < k; i++) {
      // Needs k <= n, because at i = n nextInt(0) throws. Example with n = 5: nextInt(5) = 1 picks
      // 1, and slot 1 then stands for 4. Next, nextInt(4) = 1 resolves to 4.
      int index = random.nextInt(n - i);
      chosen.add(resolve(swapped, index));
      swapped.put(index, resolve(swapped, n - i - 1));
    }
    return chosen;
  }

  /** The index a slot stands for after the earlier swaps. */
  public int resolve(Map<Integer, Integer> swapped, int index) {
    Integer value = swapped.get(index);
    return value == null ? index : value;
  }
}
