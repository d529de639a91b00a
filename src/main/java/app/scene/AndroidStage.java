package app.scene;

import android.app.Activity;

import app.core.scene.BaseApp;

import java.io.IOException;
import java.util.Arrays;

public abstract class AndroidStage extends BaseStage {
	public final Activity activity;

	public AndroidStage(Activity activity, BaseApp context) {
		super(context);
		this.activity = activity;
	}

	/** The actor kept above the screens (the HUD), or null. */
	public abstract i.e.a.p.a.b getOverlay();

	public abstract boolean isActive();

	/** What a newly shown dialog goes above: the top dialog, else the overlay, else the screen. */
	@Override
	public i.e.a.p.a.b getCurrentScreen() {
		i.e.a.p.a.b overlay = getOverlay();
		return !dialogStack.isEmpty() ? dialogStack.get(dialogStack.size() - 1)
				: overlay != null && overlay.a_4 != null ? overlay : currentScreen;
	}

	@Override
	public boolean isPackRequired() {
		return isActive();
	}

	@Override
	public void startLoading(Runnable onEnd) {
		try {
			// Lists only names directly under the assets root. An IOException is rethrown
			// unchecked.
			loadAssets(Arrays.asList(activity.getAssets().list("")), onEnd);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getString(int resid) {
		return activity.getString(resid);
	}

	@Override
	public String getFormattedString(int resId, Object... formatArgs) {
		// Format arguments are applied as Activity.getString does.
		return activity.getString(resId, formatArgs);
	}

}
