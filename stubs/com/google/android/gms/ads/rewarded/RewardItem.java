// Stand-in for AdMob's RewardItem: the reward a watched video earns (the game reads none of it).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
