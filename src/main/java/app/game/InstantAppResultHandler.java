/*
 * Callback for a Boolean outcome: true launches the instant app from the handler's activity, and
 * false finishes that activity on its UI thread through ActivityFinisher.
 */
package app.game;

import com.zalnonex.match.InstantAppActivity;

import app.scene.InstantAppLauncher;
import util.Callback;

public final class InstantAppResultHandler implements Callback<Boolean> {
	public final InstantAppActivity.ResultHandler handler;

	public InstantAppResultHandler(InstantAppActivity.ResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void accept(final Boolean success) {
		if (success) {
			InstantAppLauncher.launch(handler.activity);
		} else {
			// finish the instant activity on the UI thread
			handler.activity.runOnUiThread(new ActivityFinisher(handler));
		}
	}
}
