/*
 * Forwards the game, barrier index and listener unchanged to the unlock-barrier dialog and adds
 * nothing.
 */
package app.ui.levels;

import app.game.GameController;
import app.game.board.UnlockBarrierDialog;

public class ConfirmDialog extends UnlockBarrierDialog {
	public ConfirmDialog(GameScene screen, GameController game, int index, UnlockListener myStageOnly) {
		super(game, index, myStageOnly);
	}
}
