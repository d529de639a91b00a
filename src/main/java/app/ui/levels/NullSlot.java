package app.ui.levels;

import app.game.board.menu.PlayScreen;

/**
 * A marker with no state; the constructor argument is not kept.
 */
public class NullSlot implements PlayScreen.ScreenMarker {

	public NullSlot(GameScene ownerScreen) {}

}
