/*
 * Holds key code constants that the scene's listeners compare against.
 */
package app.scene;

/** Key codes the scene listens for (Android's). */
public final class KeyCodes {
	/**
	 * Android's back key code, which BackKeyListener checks.
	 */
	public static final int BACK = 4;
}
