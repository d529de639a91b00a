package app.ui.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.render.TexturePair;

public class ToggleIcon extends TexturePair {
	public final Color offColor;
	public final Color onColor;

	/**
	 * The fields are set before super(...), which needs a Java version that allows statements
	 * ahead of the super call.
	 */
	public ToggleIcon(GameScene game, TextureRegion iconOn, TextureRegion iconOff,
	                  Color iconOnColor, Color iconOffColor) {
		onColor = iconOnColor;
		offColor = iconOffColor;
		super(iconOn, iconOff);
	}

	@Override
	public Image buildStage(boolean show) {
		// true picks first with onColor; false picks second with offColor.
		TextureRegion iconToRender = show ? first : second;
		Image image = new Image(iconToRender);
		Color color = show ? onColor : offColor;
		image.r.e(color);
		return image;
	}
}
