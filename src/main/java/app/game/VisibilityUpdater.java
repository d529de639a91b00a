/*
 * Runnable posted by GameStage that sets the activity's overlay view to VISIBLE or GONE; GameStage
 * posts it only after finding overlayView non-null.
 */
package app.game;

import android.view.View;

public final class VisibilityUpdater implements Runnable {
	public final GameActivity view;
	public final boolean visible;

	public VisibilityUpdater(GameActivity view, boolean visible) {
		this.view = view;
		this.visible = visible;
	}

	@Override
	public void run() {
		view.overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
