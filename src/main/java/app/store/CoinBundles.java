/*
 * Five product ids, "bundle1" to "bundle5", held in a fixed-size list from Arrays.asList.
 */
package app.store;

import java.util.Arrays;
import java.util.List;

public final class CoinBundles {
    public static final List<String> PRODUCTS = Arrays.asList(new String[]{
        "bundle1",
        "bundle2",
        "bundle3",
        "bundle4",
        "bundle5"
    });
}
