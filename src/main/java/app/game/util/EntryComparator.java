/*
 * Comparator for raw map entries built from a key comparator and a value comparator. byKey decides
 * which comparison leads, and the other one only breaks ties.
 */
package app.game.util;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by value, then by key; byKey puts the key first.
 */
public class EntryComparator implements Comparator<Map.Entry> {
  public final boolean byKey;
  public final Comparator keys;
  public final Comparator values;

  public EntryComparator(boolean byKey, Comparator keys, Comparator values) {
    this.byKey = byKey;
    this.keys = keys;
    this.values = values;
  }

  @Override
  public int compare(Map.Entry a, Map.Entry b) {
    // Both comparisons always run, even when the first would decide. Example with natural-order
    // comparators and byKey false: (a,2) against (b,2) gives a value result of 0, so the keys
    // decide and a comes first.
    int byValue = values.compare(a.getValue(), b.getValue());
    int byKeys = keys.compare(a.getKey(), b.getKey());
    if (byKey) {
      return byKeys != 0 ? byKeys : byValue;
    }
    return byValue != 0 ? byValue : byKeys;
  }
}
