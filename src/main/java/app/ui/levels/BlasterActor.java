/*
 * Shows the "blaster-birth" drawable as an effect: the constructor puts the image into one cell
 * set up with p 30, d and q, then gives W the width and height and V the x and y. stop does
 * nothing, and asActor returns the object itself.
 */
package app.ui.levels;


import app.game.board.EffectLayer;
import app.scene.BaseStage;

public class BlasterActor extends i.e.a.p.a.k.t implements EffectLayer.Effect {
	public final i.e.a.p.a.k.e_2 blasterImage;

	@SuppressWarnings("unchecked")
	public BlasterActor(BaseStage screenAssets, float x, float y, float width, float height) {
		super();

		blasterImage = new i.e.a.p.a.k.e_2(screenAssets.getDrawable("blaster-birth"), i.e.a.q.c0.stretch, 1);
		i.e.a.p.a.k.b cell = w0(blasterImage);
		cell.p(30);
		cell.d();
		cell.q = i.e.a.p.a.k.b.O;

		W(width, height);
		V(x, y, 1);
	}
	
	@Override public void stop() {
	}

	@Override
	public i.e.a.p.a.b asActor() {
		return this;
	}
}
