/*
 * Holds a LinkedHashMap that removes its oldest-inserted entry once a put pushes its size past
 * maxSize; with 400, the 401st key evicts the first.
 */
package stats;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedMap {
    public final Map<String, Integer> map;

    public BoundedMap(final int maxSize) {
        map = new LinkedHashMap<String, Integer>(maxSize) {

            @Override
            public boolean removeEldestEntry(Map.Entry<String, Integer> entry) {
                return size() > maxSize;
            }
        };
    }
}
