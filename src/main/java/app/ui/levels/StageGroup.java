/*
 * A star palette built from the factory alone; the scene argument is not kept.
 */
package app.ui.levels;

import app.game.board.StarPalette;
import app.game.board.UiFactory;

public class StageGroup extends StarPalette {
	public StageGroup(GameScene scene, UiFactory uiFactory) {
		super(uiFactory);
	}
}
