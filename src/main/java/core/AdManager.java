/*
 * ensureInitialized reads the install time from InstallInfo in seconds and multiplies it by 1000,
 * so installTime holds milliseconds: 1,600,000 s becomes 1,600,000,000 ms.
 */
package core;

import app.core.video.VideoAd;

import util.InstallInfo;

/**
 * What the ad code shares: the app's install time in epoch ms, which interstitial pacing counts
 * from, read from the package manager on first need.
 */
public class AdManager {
    public static long installTime;

    public static void ensureInitialized() {
        // Zero means not read yet, so an install time of 0 is read again on every call.
        if (installTime == 0) {
            installTime = InstallInfo.getInstance().getInstallTime() * 1000L;
        }
    }

    /**
     * A rewarded video of an ad network.
     */
    public abstract static class RewardedVideoAd implements VideoAd {
    }
}
