/*
 * A texture pair whose buildStage makes a new image on each call: the first region with onColor
 * when on, or the second region with offColor when off. The colour goes to e on the image's r. The
 * scene passed to the constructor is not kept.
 */
package app.ui.levels;


import app.render.TexturePair;

public class ToggleIcon extends TexturePair {
	public final i.e.a.l.a offColor;
	public final i.e.a.l.a onColor;

	public ToggleIcon(GameScene game, i.e.a.l.r.n_2 iconOn, i.e.a.l.r.n_2 iconOff,
	                  i.e.a.l.a iconOnColor, i.e.a.l.a iconOffColor) {
		super(iconOn, iconOff);
		onColor = iconOnColor;
		offColor = iconOffColor;
	}

	@Override
	public i.e.a.p.a.k.e_2 buildStage(boolean on) {
		i.e.a.l.r.n_2 iconToRender = on ? first : second;
		i.e.a.p.a.k.e_2 image = new i.e.a.p.a.k.e_2(iconToRender);
		i.e.a.l.a color = on ? onColor : offColor;
		image.r.e(color);
		return image;
	}
}
