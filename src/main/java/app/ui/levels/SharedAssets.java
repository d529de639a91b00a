package app.ui.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.game.board.SelectionActor;
import app.game.board.UiFactory;

/**
 * The region reference is read once in the constructor; a later change to owner's assets is not
 * seen here.
 */
public class SharedAssets implements SelectionActor.SelectionRenderer {
	public static final Color DEFAULT_COLOR = Color.h;
	public final Color tint = new Color();
	public final TextureRegion region;
	public final UiFactory owner;

	public SharedAssets(UiFactory owner) {
		this.owner = owner;
		region = owner.getAssets().region;
	}

}
