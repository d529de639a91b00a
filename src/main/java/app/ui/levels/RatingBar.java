/*
 * A blaster renderer that also keeps the scene in two final fields, scene and ui, both set to the
 * same object.
 */
package app.ui.levels;

import app.game.board.UiFactory;
import app.level.map.BlasterRenderer;

public class RatingBar extends BlasterRenderer {
	public final GameScene scene;
	/** scene under the name BlockActor reads. */
	public final GameScene ui;

	public RatingBar(GameScene scene, UiFactory buttons, float size) {
		super(buttons, size);
		this.scene = ui = scene;
	}
}
