package app.ui.levels;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;

import app.game.board.Effects;
import app.scene.BaseStage;

/**
 * An effect whose stop() does nothing, so stopping it leaves the actor as it is.
 */
public class BlasterActor extends Table implements Effects.Effect {
	public final Image blasterImage;

	@SuppressWarnings("unchecked")
	public BlasterActor(BaseStage screenAssets, float x1, float x2, float y, float y1) {
		super();

		blasterImage = new Image(screenAssets.getDrawable("blaster-birth"), Scaling.stretch, 1);
		Cell l = w0(blasterImage);
		l.p(30);
		l.d();
		l.q = Cell.O;

		W(y, y1);
		V(x1, x2, 1);
	}
	
	@Override public void stop() {
	}

	@Override
	public Actor asActor() {
		// The effect and its on-screen actor are the same object.
		return this;
	}
}
