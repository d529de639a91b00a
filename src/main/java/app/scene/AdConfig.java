package app.scene;

/** Sizes of ads shown in the scene. */
public final class AdConfig {
	/** Height of a banner row, in stage units. */
	public static final int bannerSize = 100;
}
