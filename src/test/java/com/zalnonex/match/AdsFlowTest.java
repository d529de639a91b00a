/*
 * Covers the ad flows seen from the game activity: the rewarded video, interstitial pacing, the
 * exit and rate prompts on back, the consent notice and the remote choice of video network. Pacing
 * is steered by setting AdManager.installTime directly and reading the last_interstitial and
 * ih_earliestuse preferences. Rewards are checked as a change in the coin balance after the
 * coins-added alert has been confirmed. Each rewarded video adds 10 coins.
 */
package com.zalnonex.match;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import app.chartboost.ChartboostRewardedVideo;
import app.core.video.NoVideoAd;
import app.core.video.SafeVideoAd;
import app.game.GameActivity;
import app.game.VideoAdWrapper;
import app.game.board.GameHud;
import app.remote.RemoteConfig;
import app.remote.chartboost.DelegateRouter;
import app.remote.chartboost.Delegates;
import com.chartboost.sdk.Chartboost;
import core.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rewarded-video roll and reward, the interstitial's pacing, the consent notice, leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {

  static int coins(GameActivity game) {
    return game.controller.levelRepository.getCoinBalance();
  }

  /** Waits for the coins-added alert, then taps its OK. */
  static void confirmCoinsAdded(GameActivity game) {
    // The alert's message appears before its OK can be tapped, so this waits for it first. Only
    // then is the title checked and OK tapped.
    frames(() -> dialogLabel(game, "You earned 10 coins.") != null);
    assertNotNull(dialogLabel(game, "Coins added"));
    frames(30);
    tap(game, dialogLabel(game, "OK"));
    frames(30);
  }

  @Test
  public void videoWatchedFromTheHudOrTheStoreGrantsTenCoins() {
    GameActivity game = start();
    tap(game, label(game, "Start"));
    frames(60);
    GameHud hud = null;
    for (i.e.a.p.a.b a : actors(game)) if (a instanceof GameHud) hud = (GameHud) a;
    // The HUD's ballStack must have g set before it is tapped.
    assertTrue(hud.ballStack.g);
    int before = coins(game);
    // The first OK accepts the video offer, and confirmCoinsAdded then dismisses the reward alert:
    // before + 10.
    tap(game, hud.ballStack);
    frames(30);
    tap(game, dialogLabel(game, "OK"));
    confirmCoinsAdded(game);
    assertEquals(before + 10, coins(game));

    tap(game, hud.coinsButton);
    frames(30);
    // The store's video button needs no offer dialog of its own and pays another 10: before + 20.
    tap(game, label(game, "Watch a video"));
    confirmCoinsAdded(game);
    assertEquals(before + 20, coins(game));
  }

  @Test
  public void inAppInterstitialShowsOnlyWhenThePacingAllows() {
    GameActivity game = start();
    frames(30);
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
    // The save's start time becomes the earliest use that the pacing counts from
    assertEquals(game.saveStore.getStartTimeMillis(), prefs.getLong("ih_earliestuse", 0));
    Boolean[] shown = new Boolean[1];
    // 10 s since install is under the 30 s the day-one pacing needs. No ad is shown and
    // last_interstitial stays 0.
    AdManager.installTime = System.currentTimeMillis() - 10_000;
    game.controller.stage.platform.showInterstitial(true, r -> shown[0] = r);
    frames(5);
    assertFalse("day one: 30 s since install", shown[0]);
    assertEquals(0, prefs.getLong("last_interstitial", 0));
    // At 40 s the ad shows and its time is stored.
    AdManager.installTime = System.currentTimeMillis() - 40_000;
    game.controller.stage.platform.showInterstitial(true, r -> shown[0] = r);
    frames(5);
    assertTrue(shown[0]);
    assertTrue(prefs.getLong("last_interstitial", 0) > 0);
    // Waits for the next interstitial to be READY so that the third refusal is due only to the
    // five-minute gap, not to a missing ad.
    frames(() -> ((MainActivityWithAds) game).inAppInterstitial.state.name().equals("READY"));
    game.controller.stage.platform.showInterstitial(true, r -> shown[0] = r);
    frames(5);
    assertFalse("five minutes between interstitials on day one", shown[0]);
  }

  @Test
  public void backKeyOnTheMainMenuShowsTheExitInterstitialThenFinishes() {
    GameActivity game = start();
    frames(30);
    // 40 s since install allows the exit interstitial. Back stores its time, opens no alert, and
    // the activity then finishes.
    AdManager.installTime = System.currentTimeMillis() - 40_000;
    key(game, KeyEvent.KEYCODE_BACK);
    frames(5);
    assertTrue(PreferenceManager.getDefaultSharedPreferences(game).getLong("last_interstitial", 0) > 0);
    assertNull(ShadowAlertDialog.getLatestDialog());
    frames(() -> game.isFinishing());
  }

  @Test
  public void aDueRateRequestTakesThePlaceOfTheExitInterstitial() {
    GameActivity game = start();
    frames(30);
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
    // A rate_after time already past makes the rate request take the back key instead. No
    // interstitial is recorded and the activity keeps running until the request is answered.
    prefs.edit().putLong("rate_after", System.currentTimeMillis() - 1).commit();
    AdManager.installTime = System.currentTimeMillis() - 40_000;
    key(game, KeyEvent.KEYCODE_BACK);
    frames(5);
    AlertDialog rate = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals(0, prefs.getLong("last_interstitial", 0));
    assertFalse(game.isFinishing());
    // Accepting sets rate_done and opens the store listing. Splitting on '&' drops any query
    // parameters. The activity then finishes.
    rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    frames(5);
    assertTrue(prefs.getBoolean("rate_done", false));
    assertEquals("market://details?id=com.zalnonex.shapeconnect", shadowOf(game).getNextStartedActivity().getDataString().split("&")[0]);
    assertTrue(game.isFinishing());
  }

  @Test
  @Config(qualifiers = "de-rDE")
  public void playersInConsentCountriesSeeTheAdsNoticeOnce() {
    MainActivityWithAds game = Robolectric.buildActivity(MainActivityWithAds.class).setup().get();
    AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals(game.getString(com.zalnonex.shapeconnect.R.string.consent_message), shadowOf(notice).getMessage().toString());
    // Accepting stores consent_accepted, so a second activity shows no notice and the shown-dialog
    // count stays at 1.
    notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    frames(1);
    assertTrue(PreferenceManager.getDefaultSharedPreferences(game).getBoolean("consent_accepted", false));
    Robolectric.buildActivity(MainActivityWithAds.class).setup();
    assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
  }

  @Test
  @Config(qualifiers = "de-rDE")
  public void chartboostRolledByRemoteWeightsRewardsItsVideo() {
    // Weights of 1 for Chartboost and 0 for the others make the roll pick Chartboost. Its video
    // sits two wrappers deep inside adProvider.
    RemoteConfig.getInstance().prefs.edit().putString("chartboost_ads", "1").putString("unity_ads", "0")
        .putString("rewarded_admob_ads", "0").commit();
    GameActivity game = start();
    MainActivityWithAds ads = (MainActivityWithAds) game;
    assertTrue(((VideoAdWrapper) ((SafeVideoAd) ads.adProvider).delegate).delegate instanceof ChartboostRewardedVideo);
    assertTrue(Chartboost.getDelegate() instanceof DelegateRouter);
    assertNotNull(Delegates.byLocation.get("Home Screen"));
    // Under this locale, with the notice not accepted, Chartboost is given NO_BEHAVIORAL consent.
    assertEquals(Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL, Chartboost.consent);
    int before = coins(game);
    frames(() -> ads.adProvider.isReady(ads));
    ads.adProvider.show(ads);
    confirmCoinsAdded(game);
    assertEquals(before + 10, coins(game));

    // video_ads set to 0 turns videos off for the next activity created, which gets NoVideoAd in
    // place of a network.
    RemoteConfig.getInstance().prefs.edit().putString("video_ads", "0").commit();
    MainActivityWithAds off = Robolectric.buildActivity(MainActivityWithAds.class).create().get();
    assertTrue(((VideoAdWrapper) ((SafeVideoAd) off.adProvider).delegate).delegate instanceof NoVideoAd);
  }
}
