/*
 * Puts the dialog background behind a label whose cell gets 80% of WIDTH (614.4 units). It centres
 * the table at half the viewport's width and a fifth of its height. It then waits 2 s, fades for
 * 0.5 s, and removes itself.
 */
package app.scene;

import app.core.engine.Engine;

/** A short message (toast) near the bottom of the stage that fades out and removes itself. */
public class ToastActor extends i.e.a.p.a.k.t {
	public ToastActor(BaseStage stage, String text) {
		L0(stage.getActor("dialogBackground"));
		J0(20);
		H0(30);
		G0(20);
		I0(30);
		i.e.a.p.a.k.h_2 label = new i.e.a.p.a.k.h_2(text, stage.buttonStyleDown);
		label.B = true;
		w0(label).q(StageScreenLayout.WIDTH * .8f);
		u0();
		i.e.a.q.p0.a viewport = stage.stage.a_4;
		V(viewport.b / 2, viewport.c / 5, i.e.a.p.a.b.Align.center);
		f = i.e.a.p.a.i_2.disabled;
		n(Engine.sequence(Engine.delay(2), Engine.fadeOut(.5f), Engine.removeActor()));
	}
}
