/*
 * Reads the promo list from remote config once, in the constructor, and shares it through get().
 * An instance already made does not see later config changes.
 */
package app.interstitial;

import java.util.ArrayList;
import java.util.List;

import app.remote.RemoteConfig;

/**
 * Cross-promotion of other apps. The list is remote config "promos": comma-separated package ids,
 * each optionally "id|icon url"; "promo_order" "list" keeps that order, anything else is RANDOM.
 */
public class PromoManager {
	public enum Order {LIST, RANDOM}

	public static class PromoConfig {
		public String id;
		/** Null for the default icon URL. */
		public String iconUrl;
	}

	public static class PromoList {
		public final List<PromoConfig> configs = new ArrayList<>();
		public Order order;
	}

	/** One promo on screen. */
	public static class Promo {
		public String id;
		public String imageUrl;
		public Runnable clickAction;
	}

	public static PromoManager instance;
	public final PromoList promos = new PromoList();

	public PromoManager() {
		RemoteConfig config = RemoteConfig.getInstance();
		// Example: "a,,b|x|y" gives a with a null iconUrl and b with iconUrl "x|y". The empty
		// entry is skipped, and the split limit of 2 keeps later bars inside the URL part.
		for (String entry : config.get("promos", "").split(",")) {
			if (!entry.isEmpty()) {
				String[] parts = entry.split("\\|", 2);
				PromoConfig promo = new PromoConfig();
				promo.id = parts[0];
				promo.iconUrl = parts.length > 1 ? parts[1] : null;
				promos.configs.add(promo);
			}
		}
		// A missing key yields null, which also selects RANDOM.
		promos.order = "list".equals(config.get("promo_order", null)) ? Order.LIST : Order.RANDOM;
	}

	/** The shared instance, made on first use under the class lock (as SoltaTiaView does). */
	public static synchronized PromoManager get() {
		if (instance == null) {
			instance = new PromoManager();
		}
		return instance;
	}
}
