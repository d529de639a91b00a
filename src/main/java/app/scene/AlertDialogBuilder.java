/*
 * The constructor lays the builder's parts into the content table one per row, in a fixed order:
 * title, header, custom actor, message with a 480 cell value, then the row of buttons. If no
 * button was added, an OK button with no callback is added first. A button's listener stores its
 * callback in pressed, closes the dialog, and then calls that callback with true. The close
 * listener later tells onDismiss whether pressed is set.
 */
package app.scene;

import com.zalnonex.shapeconnect.R;

import util.Callback;

/**
 * A message dialog: title, optional header line and actor, message and a row of buttons. A button
 * closes it and tells its callback true; the dismiss callback is told on every close whether a
 * button was pressed (unless it is that button's callback, which is told once).
 */
public class AlertDialogBuilder extends Dialog {
	/**
	 * The callback of the button that closed the dialog. It stays null for any other close, and
	 * also when the pressed button had a null callback, so onDismiss then receives false.
	 */
	public Callback<Boolean> pressed;

	public AlertDialogBuilder(final Builder builder) {
		super(builder.stage, builder.cancelable);
		i.e.a.p.a.k.t table = content;
		if (builder.title != null) {
			table.w0(ui.createButton(builder.title)).k(20);
			table.K0();
		}
		if (builder.header != null) {
			table.w0(ui.createTextButton(builder.header)).k(10);
			table.K0();
		}
		if (builder.content != null) {
			table.w0(builder.content).k(10);
			table.K0();
		}
		if (builder.message != null) {
			i.e.a.p.a.k.h_2 message = ui.createTextButton(builder.message);
			message.B = true;
			table.w0(message).q(480).k(30);
			table.K0();
		}
		if (builder.buttons.isEmpty()) {
			// This changes the builder itself, so building it again finds this OK button and does
			// not add a second one.
			builder.setPositiveButton(R.string.ok, null);
		}
		i.e.a.p.a.k.t row = new i.e.a.p.a.k.t();
		for (int i = 0; i < builder.buttons.size(); i++) {
			// Captured per index, so each listener calls its own button's callback.
			final Callback<Boolean> callback = builder.callbacks.get(i);
			i.e.a.p.a.k.u button = new i.e.a.p.a.k.u(ui.getString(builder.buttons.get(i)), ui.defaultButtonStyle());
			button.o(new i.e.a.p.a.l.d_2() {
				@Override
				public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
					// Taps that arrive after the dismissal are ignored, so a button callback runs
					// at most once per dialog.
					if (dismissed) {
						return;
					}
					// Set before close(), because the close listener, which runs later in
					// onHidden, reads it to learn which button closed the dialog.
					pressed = callback;
					close();
					if (callback != null) {
						// Runs right after close() is requested, while the dialog may still be
						// sliding out.
						callback.accept(true);
					}
				}
			});
			row.w0(button).l(10).m(10);
		}
		table.w0(row);
		events.closeListeners.add(new Runnable() {
			@Override
			public void run() {
				// When onDismiss is the pressed button's callback, it already received true, so it
				// is skipped here instead of being called twice.
				if (builder.onDismiss != null && builder.onDismiss != pressed) {
					builder.onDismiss.accept(pressed != null);
				}
			}
		});
	}

	/** Collects what the alert shows, then builds or shows it on the stage. */
	public static class Builder {
		public final BaseStage stage;
		public String title, header, message;
		public i.e.a.p.a.b content;
		public boolean cancelable = true;
		public Callback<Boolean> onDismiss;
		public final java.util.List<Integer> buttons = new java.util.ArrayList<Integer>();
		public final java.util.List<Callback<Boolean>> callbacks = new java.util.ArrayList<Callback<Boolean>>();

		public Builder(BaseStage stage) {
			this.stage = stage;
		}

		public Builder setTitle(int title) {
			this.title = stage.getString(title);
			return this;
		}

		public Builder setMessage(int message) {
			this.message = stage.getString(message);
			return this;
		}

		/**
		 * buttons and callbacks stay aligned by index; a null callback is allowed.
		 */
		public Builder setPositiveButton(int text, Callback<Boolean> callback) {
			buttons.add(text);
			callbacks.add(callback);
			return this;
		}

		public AlertDialogBuilder build() {
			return new AlertDialogBuilder(this);
		}

		/**
		 * Each call builds and shows a new dialog from the same builder.
		 */
		public AlertDialogBuilder show() {
			AlertDialogBuilder dialog = build();
			stage.showDialog(dialog);
			return dialog;
		}
	}
}
