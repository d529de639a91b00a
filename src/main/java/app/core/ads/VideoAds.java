/*
 * Routes the game's rewarded-video checks and requests to the platform on the game's stage.
 */
package app.core.ads;

import app.core.scene.BaseApp;
import app.game.GameController;

/**
 * The rewarded video as the game's screens see it, through the platform.
 */
public class VideoAds {
	public static boolean isVideoAvailable(GameController game) {
		BaseApp platform = game.stage.platform;
		// Because of &&, a platform without video ads is never asked isVideoAdReady.
		return platform.hasVideoAds() && platform.isVideoAdReady();
	}

	public static void showVideo(GameController game) {
		game.stage.platform.showVideoAd();
	}
}
