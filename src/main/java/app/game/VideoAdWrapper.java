package app.game;

import android.app.Activity;
import android.content.Context;

import com.zalnonex.match.MainActivityWithAds;

import app.core.ads.VideoAd;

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

}
