/*
 * Checks two things about the app's start. GaldefenInitializer must publish GameConfig, register
 * four reminders and activate Facebook on every start. The DOTMATCH_FULLSCREEN bucket must decide
 * whether the game window runs immersive sticky. For each of the two buckets the test searches for
 * an install id that lands in it, resets the singletons and runs the initializer and activity
 * again.
 */
package app.galdefen;

import static org.junit.Assert.*;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;

import app.GameTestSupport;
import app.core.services.alarms.NotificationScheduler;
import app.game.GameConfig;
import app.game.data.AppData;
import com.facebook.appevents.l_2;
import com.zalnonex.match.MainActivityWithAds;
import experiment.ExperimentBuckets;
import experiment.ExperimentBuckets.ExperimentKey;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app start's config, reminders and Facebook activation; the fullscreen experiment. */
@RunWith(RobolectricTestRunner.class)
public class GaldefenInitializerTest {
  final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void appStartPublishesTheConfigAndRegistersTheReminders() {
    assertNotNull(GameConfig.getInstance());
    NotificationScheduler scheduler = NotificationScheduler.getInstance();
    // The scheduler keeps the reminders keyed by 1 to 4, and two of them are checked by id and
    // title.
    assertEquals(Set.of(1, 2, 3, 4), scheduler.notifications.keySet());
    assertEquals(1339, scheduler.notifications.get(3).config.notificationId);
    assertEquals("Your lives are full", scheduler.notifications.get(4).config.title.toString());
  }

  @Test
  public void installsInTheFullscreenBucketPlayImmersiveAndEachStartActivatesFacebook() {
    // Activations from earlier starts are counted first, so that only the two starts below are
    // awaited.
    int activations = l_2.activations.size();
    for (int bucket = 0; bucket < 2; bucket++) {
      // Tries install ids 1, 2, 3 and so on. The cache is cleared before each try so that
      // bucketFor computes the bucket from the new id.
      for (long id = 1; ; id++) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("install_id", id).commit();
        ExperimentBuckets.bucketCache.clear();
        if (ExperimentBuckets.bucketFor(ExperimentKey.DOTMATCH_FULLSCREEN, 2) == bucket) break;
      }
      // Clearing the cache again, along with the two singletons, makes the initializer build its
      // config from the chosen id.
      ExperimentBuckets.bucketCache.clear();
      GameConfig.instance = null;
      AppData.instance = null;
      new GaldefenInitializer().onCreate(app);
      MainActivityWithAds game = Robolectric.buildActivity(MainActivityWithAds.class).create().get();
      int flags = game.getWindow().getDecorView().getSystemUiVisibility();
      // Only bucket 1 sets the immersive sticky flag; bucket 0 must leave it clear.
      assertEquals(bucket == 1, (flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }
    // Activation is awaited over frames, because the two starts finish it later.
    GameTestSupport.frames(() -> l_2.activations.size() >= activations + 2);
    assertEquals("000000000000000", l_2.activations.get(l_2.activations.size() - 1));
  }
}
