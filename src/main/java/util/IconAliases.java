/*
 * Starts empty. resolve is a plain HashMap lookup, so only ids explicitly put into aliases map to
 * anything.
 */
package util;

import java.util.HashMap;
import java.util.Map;

/**
 * Promo ids whose icon is published under another id.
 */
public class IconAliases {
    public static final Map<String, String> aliases = new HashMap<>();

    /**
     * The icon id for the promo id, or null when it has no alias.
     */
    public static String resolve(String id) {
        return aliases.get(id);
    }
}
