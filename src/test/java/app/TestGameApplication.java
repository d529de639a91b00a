/*
 * Serves as the Robolectric test Application: before the game's own start it points the stats
 * client at a closed local port, and after every test it puts the game's static singletons, queues
 * and ad timers back to their starting values so the next test's start builds them again. Only
 * afterTest does work; the other two lifecycle hooks stay empty.
 */
package app;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

import app.game.GameActivity;
import app.game.GameApplication;
import app.game.GameConfig;
import app.game.data.AppData;
import app.interstitial.InterstitialManager;
import app.level.map.LevelMapGroup;

/**
 * The game's Application for tests. Robolectric keeps static fields from one test to the next in the
 * same JVM, while the game sets its app-wide singletons up once per process; after each test this
 * clears the ones that the next start sets up again.
 */
public class TestGameApplication extends GameApplication implements TestLifecycleApplication {
  /**
   * Points the stats client at this machine (a closed port) before the game starts, so no test reaches
   * the tracker addresses written in the code; StatsReporterTest points it at its local server instead.
   */
  @Override
  public void onCreate() {
    android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit()
        .putString("server_tracker", "http://127.0.0.1:1").commit();
    // The preference has to be committed before super.onCreate runs, since the game's start is
    // where the stats client reads its address.
    super.onCreate();
  }

  /**
   * Nothing needs preparing before a test; every reset happens after the previous one instead.
   */
  @Override
  public void beforeTest(Method method) {
  }

  @Override
  public void prepareTest(Object test) {
  }

  @Override
  public void afterTest(Method method) {
    GameConfig.instance = null;
    AppData.instance = null;
    // A fresh queue drops any runnables a finished test left behind, so they never run inside the
    // next test.
    GameActivity.mainQueue = new GameActivity.RunnableQueue();
    LevelMapGroup.savedScrollY = 0;
    InterstitialManager.config = new InterstitialManager.Config();
    InterstitialManager.creators = null;
    InterstitialManager.earliestUse = 0;
    InterstitialManager.adsEnabled = true;
    core.AdManager.installTime = 0;
    // RemoteConfig's instance is cleared by reflection, unlike the fields above, which are
    // assigned directly.
    org.robolectric.util.ReflectionHelpers.setStaticField(app.remote.RemoteConfig.class, "instance", null);
    app.interstitial.PromoManager.instance = null;
  }
}
