/*
 * Bounded set of map entries ordered by a given comparator. Callers add entries to queue and trim
 * its head, and keys() reads the result without changing the queue.
 */
package app.game.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Keeps the capacity largest entries: the queue's head is the smallest, so callers drop it while
 * the queue is over capacity.
 */
public class TopK<K, V> {
  public static final Comparator<Comparable<Object>> NATURAL = Comparator.naturalOrder();

  public final int capacity;
  public final Comparator<? super Map.Entry<K, V>> comparator;
  public final PriorityQueue<Map.Entry<K, V>> queue;

  public TopK(int capacity, Comparator<? super Map.Entry<K, V>> comparator) {
    this.capacity = capacity;
    this.comparator = comparator;
    // Sized capacity + 1 because an entry is added before the head is dropped. A negative capacity
    // makes PriorityQueue throw.
    queue = new PriorityQueue<>(capacity + 1, comparator);
  }

  /** Keys of the kept entries, largest first. */
  public List<K> keys() {
    List<Map.Entry<K, V>> entries = new ArrayList<>(queue);
    // Sorting a copy with the arguments swapped puts the largest first and leaves the queue's heap
    // order untouched.
    entries.sort((a, b) -> comparator.compare(b, a));
    LinkedList<K> keys = new LinkedList<>();
    for (Map.Entry<K, V> entry : entries) {
      keys.add(entry.getKey());
    }
    return keys;
  }
}
