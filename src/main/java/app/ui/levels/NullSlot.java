/*
 * A screen marker with no state; its constructor keeps nothing.
 */
package app.ui.levels;

import app.level.map.GameScreen;

public class NullSlot implements GameScreen.ScreenMarker {

	public NullSlot(GameScene ownerScreen) {}

}
