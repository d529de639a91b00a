/*
 * A level start screen that passes the game and the level to its parent and adds nothing.
 */
package app.ui.levels;

import app.game.GameController;
import app.game.board.LevelStartScreen;
import app.core.game.proto.Level;

public class StatusDialog extends LevelStartScreen {
	public StatusDialog(GameController game, Level level) {
		super(game, level);
	}
}
