/*
 * A single set filled once when the class loads, which callers test with contains; a lower-case
 * code such as "de" does not match.
 */
package app.core.interstitial;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Countries where ads need the player's consent for personal data: the EEA, as upper-case ISO
 * 3166 codes (GeoInfo's form).
 */
public class ConsentRegions {
	public static final Set<String> countries = new HashSet<>(Arrays.asList("AT", "BE", "BG", "HR", "CY",
			"CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
			"RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO"));
}
