/*
 * Sets up the game activity's ad networks, reminder notifications and cloud-synced save, and gives
 * the game engine a callback object for platform services. onCreate reads network weights from
 * remote config, picks at most one rewarded-video network at random and stores it, wrapped, in
 * adProvider. onStart creates the in-app and exit interstitials, and the inner BaseApp class
 * created in createBaseApp reads those fields whenever the game shows ads, shares a score or
 * exits. onPause schedules notifications from the player's barrier, lives and level progress, and
 * onResume cancels them again. createGameServices attaches cloud storage to saveStore.
 */
package com.zalnonex.match;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import app.core.AdsSettings;
import app.chartboost.ChartboostRewardedVideo;
import app.game.AdAwareStore;
import app.game.AdsHolder;
import app.game.GameActivity;
import app.game.GameController;
import app.game.InterstitialAdTask;
import app.game.VideoAdWrapper;
import app.core.game.model.BarrierReachedTime;
import app.core.game.model.GameState;
import app.core.game.progress.LevelProgress;
import app.game.progress.PlannerRegistry;
import app.core.game.progress.ProgressNotifications;
import app.core.game.progress.UnlockBarrierTask;
import app.game.progress.GameProgress;
import app.core.engine.Engine;
import app.core.interstitial.ConsentRegions;
import app.interstitial.InterstitialManager;
import app.scene.BaseStage;
import app.game.GameScreenPresenter;
import app.core.scene.BaseApp;
import app.soltatia.SoltaTiaView;
import app.render.ClearScreenAction;
import app.render.ShareHelper;
import app.core.services.alarms.NotificationScheduler;
import games.social.GameServices;
import games.social.GoogleGamesHelper;
import app.core.services.storage.DeferPolicy;
import app.core.services.sync.SyncedFormat;
import app.core.services.sync.SyncedStorage;
import proto.stats.StatsEventType;
import app.core.unity.UnityRewardedVideo;
import app.core.video.AdmobRewardedVideo;
import app.core.video.NoVideoAd;
import app.core.video.SafeVideoAd;
import app.core.video.VideoAd;
import app.core.video.VideoAdConfig;
import app.remote.PromoQuery;
import app.remote.RemoteConfig;
import app.remote.chartboost.DelegateRouter;
import app.remote.chartboost.Delegates;

import base.platform.util.PlatformUtils;

import chooser.ShareActivity;

import com.zalnonex.shapeconnect.shapeconnect_app.R;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.internal.ads.zzzd;
import com.unity3d.ads.UnityAds;

import extras.ui.ConsentPrompt;
import extras.ui.FinishOnClose;
import extras.ui.PromoConfig;
import extras.ui.PromoLauncher;
import extras.ui.PromoSource;
import extras.ui.RateDialog;

import i.h.c.b;
import i.h.f.m_2;
import i.h.f.y;

import java.util.Map;
import java.util.Set;

import stats.StatsReporter;

import services.Analytics;
import support.ViewFactory;

import tracking.promo.ClickSource;

import util.AdStats;
import util.Callback;
import util.Checks;
import util.ContextHelper;
import util.GeoInfo;
import util.PrefEditor;
import util.PrefStore;
import util.Storage;
import util.TrackEvent;

public class MainActivityWithAds extends GameActivity implements b.a {
    public static final String TAG = MainActivityWithAds.class.getSimpleName();

    /**
     * Created in onCreate; reportStats sends every game stats value through it as a MATCH_GAME
     * event.
     */
    public StatsReporter gameEvents;

    /**
     * Built on the first showSoltaTia call and reused by every later call.
     */
    public SoltaTiaView overlay;

    // Ad state
    public InterstitialManager.InterstitialData inAppInterstitial;
    /**
     * Created in onStart together with inAppInterstitial, but only while this is null; handleExit
     * takes it and sets it back to null, so the next onStart builds both interstitials again.
     */
    public InterstitialManager.InterstitialData exitInterstitial;
    /**
     * Set at the end of onCreate and always a SafeVideoAd, even when no network was chosen and it
     * wraps a NoVideoAd.
     */
    public VideoAd adProvider;

    @Override
    public void onGameStarted() {
        // Pending progress is written before the registry work is queued on mainQueue.
        if (saveStore.needsSave()) {
            saveStore.save();
        }
        mainQueue.accept(MainActivityWithAds::drainQueue);
    }

    /**
     * Creates the shared PlannerRegistry on first use while holding the class lock, so two threads
     * cannot each create one.
     */
    public static void drainQueue() {
        PlannerRegistry registry;
        synchronized (PlannerRegistry.class) {
            if (PlannerRegistry.instance == null) {
                PlannerRegistry.instance = new PlannerRegistry();
            }
            registry = PlannerRegistry.instance;
        }
        for (PlannerRegistry.Listener listener : registry.listeners) {
        }
    }

    public void onVideoRewarded(String location) {
        VideoAdWrapper.run();
    }

    @Override
    public void onBackPressed() {
        // Both branches refocus the game view, and neither calls super, so a back press never
        // finishes the activity here.
        if (Chartboost.onBackPressed()) {
            gameView.requestFocus();
            return;
        }
        gameView.requestFocus();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The consent check runs before any ad SDK starts; onStart runs it again.
        ConsentPrompt.check(this);
        gameEvents = new StatsReporter();

        // Prepare ad network configs
        VideoAdConfig webCfg = new VideoAdConfig();
        String cb_app_id = getString(R.string.chartboost_app_id);
        String cb_app_signature = getString(R.string.chartboost_sig);
        webCfg.chartboostAppId = cb_app_id;
        webCfg.chartboostSignature = cb_app_signature;
        webCfg.unityGameId = getString(R.string.unity_id);
        String rewardFallback = getString(R.string.admob_rewarded_id);
        // An empty resource leaves admobUnitId unset, which later turns enableAdmob off.
        if (!rewardFallback.isEmpty()) {
            webCfg.admobUnitId = rewardFallback;
        }

        AdsHolder adHolder = new AdsHolder(this);

        // Auto-detect providers, check out the server settings to see what the network weights are
        ChartboostRewardedVideo chartboost;
        VideoAd wrapper;
        VideoAd temp = null;
        RemoteConfig config = PlatformUtils.getRemoteConfig();
        double weCB;
        // Each weight comes from remote config as a string; when it cannot be parsed, the default
        // is used: Chartboost 0, Unity 1, AdMob 1.
        try {
            weCB = Double.parseDouble(config.get("chartboost_ads", Double.toString(0.0d)));
        }
        catch (NumberFormatException e) {
            weCB = 0.0d;
        }
        double weUnity;
        try {
            weUnity = Double.parseDouble(config.get("unity_ads", Double.toString(1.0d)));
        }
        catch (NumberFormatException e) {
            weUnity = 1.0d;
        }
        double weAdmob;
        try {
            weAdmob = Double.parseDouble(config.get("rewarded_admob_ads", Double.toString(1.0d)));
        }
        catch (NumberFormatException e) {
            weAdmob = 1.0d;
        }
        // Stays a NoVideoAd when the video_ads roll below fails.
        temp = new NoVideoAd();
        chartboost = null;
        // Chartboost is started whenever an app id is configured, even if the roll later picks
        // another network; its enabled flag is set only when it is chosen.
        if (!TextUtils.isEmpty(webCfg.chartboostAppId)) {
            String id = webCfg.chartboostAppId;
            String sig = webCfg.chartboostSignature;
            chartboost = new ChartboostRewardedVideo(this, adHolder);
            Set<String> set = ConsentRegions.countries;
            // Uses the detected country, falling back to the stored fallback. A country in
            // ConsentRegions gives NO_BEHAVIORAL, and any other country, or none, gives UNKNOWN.
            String country = GeoInfo.get().location.detected;
            if (country == null) {
                country = GeoInfo.get().location.fallback;
            }
            boolean stop = country != null && ConsentRegions.countries.contains(country);
            Chartboost.CBPIDataUseConsent data = stop
                    ? Chartboost.CBPIDataUseConsent.NO_BEHAVIORAL
                    : Chartboost.CBPIDataUseConsent.UNKNOWN;
            Chartboost.setPIDataUseConsent(this, data);
            Chartboost.startWithAppId(getApplicationContext(), id, sig);
            ChartboostDelegate del = chartboost.delegate;
            Map<String, ChartboostDelegate> delegates = Delegates.byLocation;
            // A single DelegateRouter is installed as the global Chartboost delegate, and this
            // provider's delegate is registered under "Home Screen" in Delegates.byLocation.
            if (Chartboost.getDelegate() == null) {
                Chartboost.setDelegate(new DelegateRouter());
            }
            Delegates.byLocation.put("Home Screen", del);
            addLifecycleListener(chartboost);
            chartboost.onStart();
        }
        double weightSum = 0.0d;
        try {
            weightSum = Double.parseDouble(config.get("video_ads", Double.toString(1.0d)));
        }
        catch (NumberFormatException e) {
        }
        // video_ads acts as the chance that any network is used at all. With 0.3, about 30% of
        // launches pick a network. A value of 1 or more always passes because Math.random is below
        // 1. An unparseable value leaves 0, so no network is used.
        if (Math.random() < weightSum) {
            boolean enableCB;
            if (chartboost != null) {
                enableCB = true;
            } else {
                enableCB = false;
            }
            // Unity is offered only on API level 19 or higher.
            boolean enableUnity = !TextUtils.isEmpty(webCfg.unityGameId) && Build.VERSION.SDK_INT >= 19;
            boolean enableAdmob = !TextUtils.isEmpty(webCfg.admobUnitId);
            // A disabled network gets weight zero, so the roll can never land in its range.
            if (!enableCB) weCB = 0.0d;
            if (!enableUnity) weUnity = 0.0d;
            if (!enableAdmob) weAdmob = 0.0d;
            VideoAdConfig.Network letrolled = null;
            double maxWeight = weCB + weUnity + weAdmob;
            // The roll is uniform in [0, sum). With Chartboost 0, Unity 1 and AdMob 1, the sum is
            // 2. A roll of 0.7 fails 0.7 < 0 but passes 0.7 < 1, giving UNITY. A roll of 1.4 gives
            // 1.4 - 0 - 1 = 0.4 < 1, giving ADMOB. If every weight is 0, the roll is 0, no strict
            // comparison passes and the result is NONE.
            double roll = Math.random() * maxWeight;
            if (roll < weCB) {
                if (enableCB) {
                    letrolled = VideoAdConfig.Network.CHARTBOOST;
                } else {
                    letrolled = VideoAdConfig.Network.NONE;
                }
            } else if (roll - weCB < weUnity) {
                if (enableUnity) {
                    letrolled = VideoAdConfig.Network.UNITY;
                }else {
                    letrolled = VideoAdConfig.Network.NONE;
                }
            } else if (roll - weCB - weUnity < weAdmob) {
                if (enableAdmob) {
                    letrolled = VideoAdConfig.Network.ADMOB;
                }else {
                    letrolled = VideoAdConfig.Network.NONE;
                }
            } else {
                letrolled = VideoAdConfig.Network.NONE;
            }

            // Every branch above assigns letrolled, so the switch always has a value.
            switch (letrolled) {
                case CHARTBOOST:
                    // chartboost is non-null here, because its weight is forced to 0 when it is
                    // null and a roll of 0 or more cannot be below 0.
                    chartboost.enabled = true;
                    temp = chartboost;
                    break;
                case UNITY:
                    String id3 = webCfg.unityGameId;
                    UnityRewardedVideo provider = new UnityRewardedVideo(this, adHolder);
                    temp = provider;
                    // Unity is initialised with the provider's listener and follows the activity
                    // lifecycle through addLifecycleListener.
                    UnityAds.initialize(this, id3, provider.listener);
                    int adCount = AdStats.count;
                    addLifecycleListener(provider);
                    break;
                case ADMOB:
                    String id4 = webCfg.admobUnitId;
                    temp = new AdmobRewardedVideo(this, adHolder, id4);
                    // The AdMob provider gets its own SafeVideoAd wrapper here, and the whole
                    // chain is wrapped again below.
                    if (!(temp instanceof SafeVideoAd)) {
                        temp = new SafeVideoAd(temp);
                    }
                    break;
                case NONE:
                    temp = new NoVideoAd();
                    break;
            }
        }
        // The chosen provider, or NoVideoAd, goes inside VideoAdWrapper and then SafeVideoAd
        // unless it is already one.
        wrapper = new VideoAdWrapper(this, temp);
        adProvider = !(wrapper instanceof SafeVideoAd) ? new SafeVideoAd(wrapper) : wrapper;
    }

    @Override
    public void onPause() {
        super.onPause();
        GameController game = controller;
        String notificationTag = ProgressNotifications.TAG;
        // A null value means no barrier is blocking progress, so no unlock reminder is scheduled.
        Integer barrier = game.reachedBarrier.get();
        boolean scheduledUnlock;
        if (barrier == null) {
            scheduledUnlock = false;
        } else {
            GameProgress progress = game.progress;
            int barrierId = barrier;
            boolean hasReachedTime = progress.barrierTimes.containsKey(barrierId);
            // Without a stored time, the barrier counts as reached now, which makes secondsAgo 0.
            if (!hasReachedTime) {
                Checks.warn("Missing barrier reached time");
            }
            int reachedAt = !hasReachedTime ? (int) (System.currentTimeMillis() / 1000L)
                    : ((BarrierReachedTime) progress.barrierTimes.get(Integer.valueOf(barrierId)).b_3).time;
            // Worked delays: reached 3 days ago (259200 s) gives 1209600 - 259200 = 950400, capped
            // to 604800. Reached 13 days ago gives 86400, which is inside the range. Reached 20
            // days ago gives a negative number, raised to 43200.
            int secondsAgo = (int) (System.currentTimeMillis() / 1000L) - reachedAt;
            String reachedMessage = "barrier " + barrier + " reached " + secondsAgo + " seconds ago";
            // Unlock reminder between half a day and a week from now, aiming at two weeks after the barrier was reached
            int unlockDelay = Math.min(604800, Math.max(43200, 1209600 - secondsAgo));
            String scheduleMessage = "scheduling unlock barrier notification for barrier " + barrier;
            int unlockBarrier = barrier;
            Bundle extras = new Bundle();
            extras.putInt("extra_unlock_barrier", unlockBarrier);
            // Notification 3 carries the barrier id in extra_unlock_barrier.
            NotificationScheduler.getInstance().scheduleWithExtras(3, unlockDelay, extras);
            // Marks the unlock reminder as scheduled so the generic reminder 1 is not also
            // scheduled below.
            scheduledUnlock = true;
        }
        boolean fullLives = game.progress.hasFullLives();
        int livesDelay = -1;
        if (!fullLives) {
            GameProgress progress = game.progress;
            int secondsToFull;
            // The timer and the life count are both read while holding the progress monitor.
            // Example: 600 s to the next life with 2 lives gives 600 + (5 - 2 - 1) * 1800 = 4200
            // s.
            synchronized (progress) {
                int nextLife = progress.getSecondsToNextLife();
                if (nextLife == 0) {
                    secondsToFull = 0;
                } else {
                    // Each remaining life takes another 30 minutes to refill
                    secondsToFull = (int) (nextLife + (5 - progress.getLives() - 1) * 1800000L / 1000L);
                }
            }
            // Waits at least 300 s, so a refill that is already due still notifies after five
            // minutes.
            livesDelay = Math.max(secondsToFull, 300);
        }
        // livesDelay stays -1 only when lives are full, and then no lives notification is
        // scheduled.
        if (livesDelay > 0) {
            NotificationScheduler.getInstance().schedule(4, livesDelay);
        }
        LevelProgress levels = game.progress.levels;
        // Level reminders are scheduled only while levels remain: reminder 1 after four days,
        // skipped when an unlock reminder exists, and reminder 2 after two weeks.
        if (!(levels.current() >= levels.total)) {
            if (!scheduledUnlock) {
                NotificationScheduler.getInstance().schedule(1, 345600);
            }
            NotificationScheduler.getInstance().schedule(2, 1209600);
        }
        // Cleared when the activity pauses; onResume sets it back to true.
        NotificationScheduler.getInstance().inForeground = false;
    }

    @Override
    public void onResume() {
        String notificationTag = ProgressNotifications.TAG;
        NotificationScheduler scheduler = NotificationScheduler.getInstance();
        // Set before cancelling, and before super.onResume runs at the end of this method.
        scheduler.inForeground = true;
        // Drop shown notifications and pending alarms while the game is open
        for (NotificationScheduler.Entry entry : scheduler.notifications.values()) {
            int notificationId = entry.config.notificationId;
            scheduler.notificationManager.cancel(notificationId);
        }
        // Cancels each entry's alarm by entry id, then every id in scheduledIds.
        for (NotificationScheduler.Entry entry : scheduler.notifications.values()) {
            String entryTag = entry.config.tag;
            scheduler.alarmManager.cancel(scheduler.createIntent(entry.id, new Bundle()));
        }
        for (Integer scheduledId : scheduler.scheduledIds) {
            int intValue = scheduledId;
            scheduler.alarmManager.cancel(scheduler.createIntent(intValue, new Bundle()));
        }
        // The stored pref_unlock_barrier key means a barrier unlock is pending, so an
        // UnlockBarrierTask is queued on the save store.
        if (PreferenceManager.getDefaultSharedPreferences(this).contains("pref_unlock_barrier")) {
            GameController game = controller;
            GameProgress storage = this.saveStore;
            storage.post(new UnlockBarrierTask(this, game, storage));
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on the first start and again after handleExit has taken the exit interstitial. Only
        // the in-app interstitial gets retryOnError, and handleExit warns about an exit
        // interstitial that has it.
        if (exitInterstitial == null) {
            inAppInterstitial = InterstitialManager.createInterstitial(this, InterstitialManager.Location.IN_APP);
            exitInterstitial = InterstitialManager.createInterstitial(this, InterstitialManager.Location.EXIT);
            if (inAppInterstitial != null) {
                inAppInterstitial.retryOnError = true;
            }
        }
        ConsentPrompt.check(this);
    }

    @Override
    public GameServices createGameServices() {
        // The cloud snapshot uses the prefixed name "syncedstate", and AdAwareStore keeps a local
        // "synced.dat" file. Both feed the SyncedStorage that becomes saveStore.cloudStore, and
        // the Google games helper is returned to the caller.
        String prefixedFileName = GameActivity.prefixedFileName("syncedstate");
        GoogleGamesHelper googleGamesHelper = new GoogleGamesHelper(this, this, mainQueue);
        SyncedFormat format = new SyncedFormat<>(GameState.DEFAULT_INSTANCE);
        GameProgress storage = this.saveStore;
        m_2 instance = GameState.DEFAULT_INSTANCE;
        y parser = instance.q();
        DeferPolicy converter = format.converter;
        y instance2 = instance.q();
        AdAwareStore adAwareStore = new AdAwareStore(this, this, instance2,
                GameActivity.prefixedFileName("synced.dat"), converter);
        storage.cloudStore = new SyncedStorage<>(googleGamesHelper.client, googleGamesHelper.getSnapshots(),
                prefixedFileName, adAwareStore, format, parser);
        return googleGamesHelper;
    }

    @Override
    public void onSetupComplete() {
    }

    /** Signed in: the saved game can be read now, so progress is loaded again. */
    @Override
    public void k() {
        saveStore.load();
    }

    /** Not signed in: GoogleGamesHelper offers the retry; the local progress stays. */
    @Override
    public void t() {
    }

    @Override
    public BaseApp createBaseApp() {
        String appId = getString(R.string.admob_app_id);
        // The same zzzd singleton later receives the mute flag in setSoundEnabled.
        zzzd.zzrb().zza(this, appId, null);

        final MainActivityWithAds activity = this;

        // Every method acts on the game's request straight away, using the activity's fields at
        // call time, so it sees whatever onCreate and onStart last assigned.
        class DelegateImpl implements BaseApp {
            @Override
            public void share(Intent intent) {
                // The caller's intent travels inside ShareActivity as EXTRA_INTENT and is started
                // through startActivitySafely.
                Intent share = new Intent(activity, ShareActivity.class);
                share.putExtra(Intent.EXTRA_INTENT, intent);
                PlatformUtils.startActivitySafely(activity, share);
            }

            @Override
            public boolean hasVideoAds() {
                // True for any activity that has finished onCreate, even when the chosen network
                // is NONE.
                return MainActivityWithAds.this.adProvider != null;
            }

            @Override
            public void showInterstitial(boolean async, Callback<Boolean> result) {
                // With no in-app interstitial, the callback gets false straight away on the
                // calling thread; otherwise the ad task is run on the UI thread.
                if (inAppInterstitial != null) {
                    runOnUiThread(new InterstitialAdTask(activity, result, async));
                }else {
                    result.accept(false);
                }
            }

            @Override
            public boolean isVideoAdReady() {
                return adProvider.isReady(activity);
            }

            @Override
            public void showVideoAd() {
                adProvider.show(activity);
            }

            @Override
            public void reportStats(i.h.f.f_2 value) {
                gameEvents.report(StatsEventType.MATCH_GAME, value);
            }

            @Override
            public void setSoundEnabled(boolean enabled) {
                // Sound enabled means not muted, so the flag is inverted.
                zzzd.zzrb().setAppMuted(!enabled);
            }

            @Override
            public void trackEvent(String url, String title, String contentType, long length) {
                Analytics.trackEvent(url, title, contentType, length);
            }

            @Override
            public void trackValue(String name, int value) {
                PlatformUtils.getAnalytics().track(name, value);
            }

            @Override
            public void logHit(TrackEvent event) {
                Analytics.logHit(event);
            }

            @Override
            public String getConfigValue(String key, String defaultValue) {
                return PlatformUtils.getRemoteConfig().get(key, defaultValue);
            }

            @Override
            public void showPromo() {
                MainActivityWithAds ads = activity;
                // Does nothing unless the promo config is enabled; when it is, the promo opens
                // without a transition and counts as a direct click.
                if (PromoConfig.current.isEnabled()) {
                    PromoQuery query = new PromoQuery();
                    PromoLauncher.Request request =
                            new PromoLauncher.Request(new PromoSource(query), ClickSource.DIRECT_CLICK);
                    request.showTransition = false;
                    PromoLauncher.launch(ContextHelper.wrap(ads), request);
                }
            }

            @Override
            public String getFeedbackMessage() {
                return activity.getString(com.zalnonex.shapeconnect.R.string.feedback_simple_message);
            }

            @Override
            public void showSoltaTia(i.e.a.p.a.e_2 actor, int pos, float width, float height,
                          float margin) {
                // Built with the controller's activity and texture cache, then resized and added
                // to the actor on each call.
                if (overlay == null) {
                    overlay = new SoltaTiaView(controller.activity, controller.textureCache);
                }
                overlay.W(width, height);
                i.e.a.p.a.b icon = overlay;
                actor.d0(icon);
                float overlayW = icon.k;
                float actorW = actor.k;
                float overlayH = icon.l;
                float actorH = actor.l;
                float x = 0;
                float y = 0;
                // Bit 8 places the overlay at the margin on x, bit 16 at the far edge, and neither
                // centres it. Bit 2 or bit 4 does the same on y. Example: actor 400x300, overlay
                // 100x50, margin 10 and pos 8|2 give x=10, y=240; pos 0 gives x=150, y=125.
                if ((pos & 8) != 0) {
                    x = margin;
                } else if ((pos & 16) != 0) {
                    x = actorW - overlayW - margin;
                } else {
                    x = actorW / 2 - overlayW / 2;
                }
                if ((pos & 2) != 0) {
                    y = actorH - overlayH - margin;
                } else if ((pos & 4) != 0) {
                    y = margin;
                } else {
                    y = actorH / 2 - overlayH / 2;
                }
                icon.U(x, y);
            }

            /**
             * Calls InterstitialManager.init first, then returns early when both values are
             * unchanged, so nothing is written and no listener is told. Otherwise the values go to
             * the default preferences and to Storage as ads_time (1 or 0), and notifyChanged runs
             * last, after everything is stored.
             */
            private void updateAdsSettings(boolean useGoogleMobileAds, long earliestUse) {
                InterstitialManager.init(activity);
                if (InterstitialManager.adsEnabled == useGoogleMobileAds &&
                        InterstitialManager.earliestUse == earliestUse) {
                    return;
                }
                InterstitialManager.adsEnabled = useGoogleMobileAds;
                InterstitialManager.earliestUse = earliestUse;
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putLong("ih_earliestuse", earliestUse);
                editor.putBoolean("ih_adenabled", useGoogleMobileAds);
                editor.apply();
                AdsSettings settings = AdsSettings.INSTANCE;
                settings.adsTime = useGoogleMobileAds ? 1L : 0L;
                PrefStore store = Storage.instance.prefs();
                PrefEditor prefEditor = new PrefEditor(store);
                prefEditor.putLong("ads_time", settings.adsTime);
                prefEditor.apply();
                settings.notifyChanged();
            }

            @Override
            public void setAdsEnabled(boolean useGoogleMobileAds, long earliestUse) {
                runOnUiThread(()->updateAdsSettings(useGoogleMobileAds, earliestUse));
            }

            @Override
            public void shareScore(int scoreToShare) {
                ShareHelper shareHelper = new ShareHelper(
                        getString(com.zalnonex.shapeconnect.R.string.authority), controller.shareUrl, true);
                String shareText = controller.formatText(com.zalnonex.shapeconnect.R.string.share_text, scoreToShare)
                        + " " + controller.getText(com.zalnonex.shapeconnect.R.string.share_url);
                BaseStage baseStage = controller.engine.getUiContext();
                i.e.a.p.a.b root = baseStage.stage.d;
                Activity activity = controller.activity;
                String subject = controller.getText(com.zalnonex.shapeconnect.R.string.share_subject);
                String chooserTitle = controller.getText(com.zalnonex.shapeconnect.R.string.share_dialog_title);
                i.e.a.l.a backgroundColor = ((GameScreenPresenter) Engine.app.getListener()).backgroundColor;
                i.e.a.p.a.h_2 stage = baseStage.stage;
                Runnable sharer = () -> shareHelper.captureAndShare(activity, root,
                        stage,
                        backgroundColor, subject, shareText, chooserTitle);

                // The flash actor's sequence waits 0.15 s, runs the ease action, waits 0.05 s,
                // captures and shares the stage, then removes itself. It starts once the actor is
                // added to the stage root, while the shutter sound plays at once.
                i.e.a.p.a.b flash = new ClearScreenAction(shareHelper);
                i.e.a.p.a.j.c delay = Engine.delay(0.15f);
                i.e.a.p.a.j.t ease = Engine.action(i.e.a.p.a.j.t.class);
                ease.d = false;
                flash.n(Engine.sequence(delay, ease,
                        Engine.delay(0.05f), Engine.run(sharer), Engine.removeActor()));
                stage.d.d0(flash);

                baseStage.playSound("shutter.ogg", 1f);
            }

            @Override
            public View createView(String layoutName) {
                return ViewFactory.create(activity, layoutName);
            }

            /**
             * Takes the exit interstitial and clears the field, so each one is used at most once.
             * With ads disabled the activity finishes at once. If a rating dialog is due, it is
             * shown in the new or classic style. Otherwise the interstitial is shown with
             * FinishOnClose, and the activity finishes when it closes.
             */
            public void handleExit(MainActivityWithAds activity) {
                InterstitialManager.InterstitialData interstitial = exitInterstitial;
                exitInterstitial = null;
                if (!AdsSettings.INSTANCE.areAdsEnabled()) {
                    activity.finish();
                    return;
                }
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                if (RateDialog.shouldShow(prefs)) {
                    // Rate app on exit before showing ad
                    boolean showedDialog = RateDialog.shouldShow(prefs);
                    if (showedDialog) {
                        if (RateDialog.useNewStyle) {
                            RateDialog.show(activity, new RateDialog.NewStyle(), true);
                        }else {
                            RateDialog.show(activity, new RateDialog.ClassicStyle(), true);
                        }
                    }
                    if (!showedDialog) {
                        activity.finish();
                    }
                }else {
                    if (interstitial != null) {
                        // Only warnings: the interstitial is shown regardless.
                        if (interstitial.location != InterstitialManager.Location.EXIT)
                                Checks.warn("Always use an EXIT interstitial when leaving the app");
                        if (interstitial.retryOnError) {
                            Checks.warn("Don't use a reloading interstitial when leaving the app");
                        }
                    }
                    InterstitialManager.show(activity, interstitial, new FinishOnClose(activity));
                }
            }

            @Override
            public void exit() {
                // handleExit is posted through ContextHelper rather than run inside this call.
                ContextHelper.post(()->handleExit(activity));
            }
        }

        return new DelegateImpl();
    }
}
