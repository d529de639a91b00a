/*
 * A mutable holder of per-network ids. Network names the possible roll outcomes, with NONE meaning
 * no network.
 */
package app.core.video;

/**
 * The ad-network ids the rewarded-video roll chooses among; an empty id keeps its network out.
 */
public class VideoAdConfig {
	public enum Network {CHARTBOOST, UNITY, ADMOB, NONE}

	public String chartboostAppId;
	public String chartboostSignature;
	public String unityGameId;
	public String admobUnitId;
}
