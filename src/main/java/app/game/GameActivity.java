/*
 * Hosts the game on Android. onCreate builds the save store, game services, action log and
 * GameController, then the engine's graphics, input, audio, file and network parts, and publishes
 * them in Engine's static fields. It then starts level loading on a background thread and lays out
 * the game view with an optional overlay view below it. The save store is shared with the
 * controller and reloaded on every onResume, and the action log is saved on every onPause.
 * Subclasses supply the platform pieces through createGameServices and createBaseApp, and
 * onDestroy closes the billing connection the controller opened.
 */
package app.game;

import android.app.backup.BackupManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.internal.play_billing.zza;

import app.billing.BillingManager;
import app.core.engine.Engine;
import app.game.progress.ActionLog;
import app.game.progress.GameProgress;
import app.core.game.progress.save.SyncPolicy;
import app.game.proto.ActionLogData;
import app.core.game.model.LocalProgress;
import app.core.scene.BaseApp;
import app.core.scene.GdxAppActivity;
import games.social.GameServices;
import util.Checks;
import util.DeviceInfo;
import util.Callback;

import i.e.a.j.a.i_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class GameActivity extends GdxAppActivity {

  /**
   * Static, so it is shared by every activity instance; tasks handed to it before it is ready, or
   * before Engine.app is set, are kept instead of run.
   */
  public static RunnableQueue mainQueue = new RunnableQueue();
  public FrameLayout rootFrame;
  public GameController controller;
  public GameServices activityHelper;
  public GameProgress saveStore;
  public View overlayView;
  public View gameView;
  public ActionLog actions;
  public BackupManager backupManager;
  /**
   * Does nothing until onCreate has built the controller; after that, it records event 10 as
   * "rewarded_video" on the event bus and hands a CoinsAddedNotifier to Engine.app.m.
   */
  public final RewardTask rewardTask = new RewardTask() {

    @Override
    public void run() {
      if (controller != null) {
        controller.eventBus.record(10, "rewarded_video");
        Engine.app.m(new CoinsAddedNotifier(this));
      }
    }
  };

  /** The reward for a watched video; CoinsAddedNotifier reaches the activity through it. */
  public abstract class RewardTask implements Runnable {
    public final GameActivity activity = GameActivity.this;
  }

  public abstract GameServices createGameServices();
  public abstract BaseApp createBaseApp();

  public static class RunnableQueue implements Callback<Runnable> {

    public List<Runnable> pendingTasks = new ArrayList<>();
    public boolean ready = false;

    /**
     * Synchronized so the ready check and the hand-off or append happen as one step; queued tasks
     * keep their arrival order in pendingTasks.
     */
    @Override
    public synchronized void accept(Runnable r) {
      if (ready && Engine.app != null) {
        Engine.app.m(r);
      } else {
        pendingTasks.add(r);
      }
    }

  }

  /**
   * Ads are enabled, with the save store's start time, only when the reported status is
   * DEVICE_LOCAL.
   */
  public final GameProgress.ProgressListener saveStateListener = new GameProgress.ProgressListener() {
    @Override
    public void onStatusChanged(GameProgress.SyncStatus status) {
      if (status == GameProgress.SyncStatus.DEVICE_LOCAL) {
        controller.stage.platform.setAdsEnabled(true, //
            saveStore.getStartTimeMillis());
      }
    }

  };

  /**
   * Both save paths go through prefixedFileName, so "synced.dat" becomes "prod_synced.dat".
   */
  public static String syncedSavePath() {
    return prefixedFileName("synced.dat");
  }

  public static String deviceLocalPath() {
    return prefixedFileName("device_local.dat");
  }

  public static String prefixedFileName(String name) {
    return "prod_" + name;
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    activityHelper.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BaseApp context = createBaseApp();
    BaseApp baseApp = context;
    // The BaseApp is attached before the config, save store and controller are built, since the
    // controller receives this same object.
    baseApp.attach(this);

    GameConfig config = GameConfig.getInstance();

    // Immersive mode needs API level 19 or later, so older devices skip this call.
    if (config.initialized && Build.VERSION.SDK_INT >= 19) {
      useImmersiveMode(true);
    }
    config.onReady();

    i.e.a.j.a.d_2 cfg = new i.e.a.j.a.d_2();
    cfg.b = false;
    cfg.a = false;

    this.backupManager = new BackupManager(this);

    // setup saves
    String locale = DeviceInfo.get().locale;
    // The device-local save file is kept by a BackupAwareStore, so each write also requests a
    // backup; the save store must exist before the controller, which reads its lifeTimer.
    this.saveStore = new GameProgress(new BackupAwareStore(this, this, //
        LocalProgress.DEFAULT_INSTANCE.q(), deviceLocalPath()), //
        SyncPolicy.DEFAULT, locale, config.getSaveConfig());
    this.saveStore.addListener(saveStateListener);

    activityHelper = createGameServices();

    ActionLogData actionLog;
    // A missing action log file falls back to the default instance silently, while any other I/O
    // error is logged before the same fallback.
    try {
      actionLog = ActionLog.load(this);
    } catch (FileNotFoundException e) {
      actionLog = ActionLogData.DEFAULT_INSTANCE;
    } catch (IOException e) {
      Checks.logError("loading actions failed", e);
      actionLog = ActionLogData.DEFAULT_INSTANCE;
    }
    
    this.actions = new ActionLog(this, actionLog);
    GameSceneListener g = new GameSceneListener(this);
    controller = new GameController(this, saveStore, activityHelper, g, actions, baseApp);
    GameScreenPresenter presenter = new GameScreenPresenter(controller);

    logger = new i.e.a.j.a.e_2();
    graphics = new i.e.a.j.a.l_2(this, cfg,
        cfg.c == null ? new i.e.a.j.a.u.a() : cfg.c);
    input = createInput(cfg);
    audio = new i.e.a.j.a.s(this, cfg);
    getFilesDir();
    files = new i_2(getAssets(), getFilesDir().getAbsolutePath());
    net = new i.e.a.j.a.p_2(this, cfg);
    listener = presenter;
    handler = new Handler();

    ClipboardManager clipboard = (ClipboardManager) getSystemService("clipboard");
    addLifecycleListener(new i.e.a.j.a.a(this));

    // Engine's static fields are filled only after every part above has been built, and gameView
    // is read from graphics afterwards.
    Engine.app = this;
    Engine.input = input;
    Engine.audio = audio;
    Engine.files = files;
    Engine.graphics = graphics;

    useImmersiveMode(false);
    this.gameView = graphics.a_4;

    Engine.app.s(1);

    // Levels load on a new thread, so onCreate returns without waiting, and the task receives the
    // fully built controller.
    LevelLoadTask loadTask = new LevelLoadTask(controller);
    new Thread(loadTask).start();

    LinearLayout linearLayout = new LinearLayout(this);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    // Width -1 is MATCH_PARENT; height 0 with weight 1 lets the game view take all the vertical
    // space the overlay leaves.
    LinearLayout.LayoutParams gameViewParams = new LinearLayout.LayoutParams( -1, 0, 1f );
    linearLayout.addView(gameView, gameViewParams );
    overlayView = context.createView("scmpconf");
    // createView may return null, in which case only the game view is shown; otherwise the overlay
    // is made unfocusable and wraps its content height (-2), centred below the game view.
    if (overlayView != null) {
      overlayView.setFocusable(false);
      overlayView.setFocusableInTouchMode(false);

      LinearLayout.LayoutParams overlayViewParams = new LinearLayout.LayoutParams( -1, -2);
      overlayViewParams.gravity = Gravity.CENTER;
      linearLayout.addView(overlayView, overlayViewParams );
    }
    rootFrame = new FrameLayout(this);
    rootFrame.addView(linearLayout);
    setContentView(rootFrame);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    activityHelper.onDestroy();
    // end the billing connection
    BillingManager billing = controller.billing;
    // Teardown runs only when billingClient.a() returns true; the client's fields are reached
    // directly after the cast to i.a.a.a.c.
    if (billing.billingClient.a()) {
      i.a.a.a.c client = (i.a.a.a.c) billing.billingClient;
      try {
        client.d.a();
        i.a.a.a.c.a connection = client.h;
        if (connection != null) {
          synchronized (connection.a) {
            connection.c = null;
            connection.b = true;
          }
        }
        if (client.h != null && client.g != null) {
          zza.zza("BillingClient", "Unbinding from service.");
          client.f.unbindService(client.h);
          client.h = null;
        }
        client.g = null;
        ExecutorService executor = client.r;
        if (executor != null) {
          executor.shutdownNow();
          client.r = null;
        }
      } catch (Exception e) {
        String message = String.valueOf(e);
        // The builder's capacity is the message length plus 48, the exact length of the fixed
        // prefix.
        zza.zzb("BillingClient",
            new StringBuilder(message.length() + 48).append("There was an exception while ending connection: ")
                .append(message).toString());
      } finally {
        // Set in finally, so client.a becomes 3 even when a teardown step throws.
        client.a = 3;
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // An IOException or RuntimeException from saving is logged and does not escape onPause.
    try {
      actions.save();
    } catch (IOException e) {
      Checks.logError("saving actions failed", e);
    } catch (RuntimeException ee) {
      Checks.logError("saving actions failed", ee);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    boolean updated_barrier_timestamps = preferences.getBoolean("pref_updated_barrier_times_2", false);
    // One-time migration: once the flag is stored, later resumes go straight to load().
    if (!updated_barrier_timestamps) {
      GameProgress store = this.saveStore;
      long now = System.currentTimeMillis();
      // Barrier times are reset and committed under the store's lock, so other code synchronizing
      // on the store never sees a partial reset.
      synchronized (store) {
        // Example: with levelCount 3, levels 1, 2 and 3 get the barrier time now, and then the
        // active level, if any, gets it once more.
        for (int level = 1; level <= store.lifeTimer.levelCount; level++) {
          store.setBarrierTime(level, now);
        }
        Integer activeLevel = store.lifeTimer.getActiveLevel();
        if (activeLevel != null) {
          store.setBarrierTime(activeLevel, now);
        }
        store.commit();
      }
      // The flag is written only after commit returns, so if commit throws, the migration runs
      // again on the next resume.
      preferences.edit().putBoolean("pref_updated_barrier_times_2", true).apply();
    }
    // Runs on every resume, after any migration has been committed.
    this.saveStore.load();
  }

}
