package app.scene;

import android.app.Activity;

import java.io.IOException;
import java.util.Arrays;

public abstract class AndroidStage extends BaseStage {
	public final Activity activity;

	public AndroidStage(Activity activity, GameContext context) {
		super(context);
		this.activity = activity;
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
