/*
 * A process-wide registry that maps size names to the layout and placeholder ids used to show a
 * native ad.
 */
package nativeads;

import java.util.HashMap;
import java.util.Map;

/**
 * Native-ad layouts by size name ("300x150"): the layout to inflate and the view in it that takes
 * the ad.
 */
public class NativeAdLayouts {
    /**
     * A plain HashMap with no locking; registering a name again replaces its earlier template.
     */
    public static final Map<String, NativeAdTemplate> templates = new HashMap<>();

    public static void register(String name, NativeAdTemplate template) {
        templates.put(name, template);
    }

    public static class NativeAdTemplate {
        public final int layoutId;
        public final int placeholderId;

        /**
         * Package-private, so code in other packages builds templates through create.
         */
        NativeAdTemplate(int layoutId, int placeholderId) {
            this.layoutId = layoutId;
            this.placeholderId = placeholderId;
        }

        /** Static, so NativeAdAdapter's call through a null-typed template runs. */
        public static NativeAdTemplate create(int layoutId, int placeholderId) {
            return new NativeAdTemplate(layoutId, placeholderId);
        }
    }
}
