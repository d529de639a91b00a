/*
 * Passes the scene, story text and listener unchanged to the barrier dialog and adds nothing.
 */
package app.ui.levels;

import app.game.board.UiFactory;
import app.level.map.BarrierDialog;

public class CardPanel extends BarrierDialog {
	public CardPanel(UiFactory myScene, String storyText, BarrierListener myStageOnly) {
		super(myScene, storyText, myStageOnly);
	}
}
