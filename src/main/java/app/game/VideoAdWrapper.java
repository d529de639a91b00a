package app.game;

import android.app.Activity;
import android.content.Context;

import com.zalnonex.match.MainActivityWithAds;

import app.core.engine.Engine;
import app.core.video.VideoAd;

/**
 * Passes isReady and show to the delegate unchanged. The activity given to the constructor is not
 * kept.
 */
public class VideoAdWrapper implements VideoAd {
	public final VideoAd delegate;

	public VideoAdWrapper(MainActivityWithAds activity, VideoAd delegate) {
		this.delegate  = delegate;
	}
	
	@Override
	public boolean isReady(Context context) {
		return delegate.isReady(context);
	}
	
	@Override
	public void show(Activity activity) {
		delegate.show(activity);
	}

	/**
	 * A video was watched to the end: the game's activity (the engine's application) grants the
	 * reward.
	 */
	public static void run() {
		((GameActivity) Engine.app).rewardTask.run();
	}

}
