/*
 * On a click, j posts InstantAppLauncher.launch to the activity with runOnUiThread. The intent
 * therefore starts on the UI thread, whichever thread delivered the event.
 */
package app.ui;

import android.app.Activity;

import app.scene.InstantAppLauncher;

/** Click listener of the instant app's install buttons: offers the full app. */
public class InstallPromptListener extends i.e.a.p.a.l.e_2 {
	public final Activity activity;

	public InstallPromptListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void j(i.e.a.p.a.f_2 event, float x, float y) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				InstantAppLauncher.launch(activity);
			}
		});
	}
}
