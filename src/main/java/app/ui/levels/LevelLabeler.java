/*
 * Adds a "Level N" text to the dialog's content, built from the localised level word and the
 * one-based number given at construction, then calls K0 on the content. onDismiss does nothing.
 */
package app.ui.levels;

import com.zalnonex.shapeconnect.R;

import app.game.board.LabelTask;
import app.scene.Dialog;

public class LevelLabeler implements LabelTask {
	public final Dialog stage;
	public final int levelNumber;
	public final GameScene screen;
	
	public LevelLabeler(GameScene screen, Dialog base, int oneBasedLevelIndex) {
		this.screen = screen;
		this.stage = base;
		levelNumber = oneBasedLevelIndex;
	}

	@Override
	public void onDismiss() {
	}

	public void addLevelLabel() {
		stage.content.w0(screen.assets.createText(screen.assets.getString(R.string.level) + " " + levelNumber));
		stage.content.K0();
	}
	
}
