package app.ui.levels;

import app.game.board.UiFactory;
import app.level.map.BlasterRenderer;

public class RatingBar extends BlasterRenderer {
	public final GameScene scene;

	/**
	 * scene is set before super(...); buttons and size go to BlasterRenderer.
	 */
	public RatingBar(GameScene scene, UiFactory buttons, float size) {
		super(buttons, size);
		this.scene = scene;
	}
}
