/*
 * The constructor stacks three layers. The dialog table fills the stage with the dim colour and
 * takes touches. A frame table carries the dialog background and the style's margins. Inside it is
 * the content table that subclasses fill. Every close path goes through ui.dismissDialog, which
 * calls onHidden with the viewport size. onHidden queues a slide down with a fade, then the close
 * listeners, then removal. hide sets chosen first so the listener step returns early; close,
 * dismiss and the back-key O0 leave it unset.
 */
package app.scene;

import java.util.ArrayList;

import app.core.engine.Engine;
import app.core.scene.DialogEvents;

/**
 * A modal panel over the current screen: it covers the stage, dims what is behind it and shows its
 * content table on the dialog background. BaseStage.showDialog shows it and dismissDialog closes
 * it; a cancelable dialog is cancelled (O0) by the back key.
 */
public class Dialog extends i.e.a.p.a.k.t {
	/** The stage the dialog is built with; subclasses read it under all these names. */
	public final BaseStage ui, styles, skin, uiContext, kit;
	/** The table that subclasses fill; both names are the same table. */
	public final i.e.a.p.a.k.t content, contentTable;
	public final DialogEvents events = new DialogEvents();
	/** Set once the dialog was dismissed or dropped by a screen change. */
	public boolean dismissed;
	/** Set by hide(): taken away after its choice, so the close listeners (closed without one) stay quiet. */
	public boolean chosen;

	public Dialog(BaseStage ui, boolean cancelable) {
		this.ui = styles = skin = uiContext = kit = ui;
		content = contentTable = new i.e.a.p.a.k.t();
		// Modal: the dialog itself takes the touches that miss its panel.
		f = i.e.a.p.a.i_2.enabled;
		// The style is read once, so a later change to ui.dialogStyle does not reach dialogs
		// already built.
		Style style = ui.dialogStyle;
		L0(ui.createBackground(style.dimColor));
		i.e.a.p.a.k.t frame = new i.e.a.p.a.k.t();
		frame.L0(ui.getActor("dialogBackground"));
		frame.J0(style.margins.top);
		frame.H0(style.margins.left);
		frame.G0(style.margins.bottom);
		frame.I0(style.margins.right);
		frame.w0(content);
		// The frame is this table's first cell, which setDialogWidth reaches as F.get(0).
		i.e.a.p.a.k.b<i.e.a.p.a.k.t> cell = w0(frame);
		cell.l(style.offsetX);
		cell.k(style.offsetY);
		// A non-cancelable dialog gets no back-key listener, so the back key is not handled by it.
		if (cancelable) {
			o(new BackKeyListener(new Runnable() {
				@Override
				public void run() {
					O0();
				}
			}));
		}
	}

	/** Fixes the width of the panel. */
	public void setDialogWidth(float width) {
		// Relies on the frame being cell 0, which the constructor makes it; subclasses add their
		// actors to content, not to this table.
		F.get(0).q(width);
	}

	/** Cancels the dialog (back key): closes it. Subclasses add what cancelling means. */
	public void O0() {
		// Subclasses override this to add cancel behaviour; calling super keeps the close.
		close();
	}

	/** Takes the dialog away after the player's choice in it; its close listeners do not run. */
	public void hide() {
		// Set before dismissing, because onHidden's run step reads it only once the slide has
		// finished.
		chosen = true;
		ui.dismissDialog(this);
	}

	public void close() {
		ui.dismissDialog(this);
	}

	public void dismiss() {
		close();
	}

	/**
	 * Called by dismissDialog with the viewport size: slides the dialog down out of view, runs the
	 * close listeners (unless hidden after a choice) and takes it off the stage.
	 */
	public void onHidden(float width, float height) {
		// The steps run in order: a 0.4 s move to y = -height together with a 0.4 s fade, then the
		// listeners, then removal. On a viewport 1280 high, the dialog ends at y = -1280.
		n(Engine.sequence(
				Engine.parallel(Engine.moveTo(0, -height, .4f, i.e.a.n.d_2.h), Engine.fadeOut(.4f)),
				Engine.run(new Runnable() {
					@Override
					public void run() {
						if (chosen) {
							return;
						}
						ArrayList<Runnable> listeners;
						// Copied under the events lock, so a listener that adds or removes close
						// listeners cannot disturb this loop.
						synchronized (events) {
							listeners = new ArrayList<Runnable>(events.closeListeners);
						}
						for (Runnable listener : listeners) {
							listener.run();
						}
					}
				}),
				Engine.removeActor()));
	}

	/** How a dialog shows on the stage it is built with. */
	public static class Animation {
	}

	/** The look of dialogs: dim colour behind, margins of the content and offset of the panel. */
	public static class Style {
		public final Margins margins = new Margins();
		public float offsetX, offsetY;
		/**
		 * Black at half alpha unless a style changes it.
		 */
		public i.e.a.l.a dimColor = new i.e.a.l.a(0, 0, 0, .5f);

		public static class Margins {
			public float left, top, bottom, right;
		}
	}
}
