/*
 * Covers the local reminders: scheduling them on pause, clearing them on resume, showing a due
 * one, the minimum-version check on notification taps, and the notice after an upgrade. scheduled
 * reads each pending alarm as request code to seconds from now, rounded. assertScheduled compares
 * that map with the expected one to within 5 s. Alarms are fired by sending their PendingIntent
 * and idling the main looper. Delays are in seconds: 3600 is an hour, 43200 half a day, 345600
 * four days, 1209600 fourteen days.
 */
package com.zalnonex.match;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.core.services.alarms.NotificationScheduler;
import com.zalnonex.TrackActivityReceiver;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** Reminders scheduled on leaving and cleared on return, a due one shown and opened, the update notice. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
  final Application app = RuntimeEnvironment.getApplication();
  final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
  final ShadowNotificationManager shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

  /** Seconds from now of each scheduled reminder, by its id. */
  Map<Integer, Long> scheduled() {
    // A TreeMap keeps the ids sorted so failures print in order. A second alarm with the same
    // request code would replace the first in the map.
    Map<Integer, Long> out = new TreeMap<>();
    long now = System.currentTimeMillis();
    for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
      out.put(shadowOf(alarm.operation).getRequestCode(), Math.round((alarm.triggerAtTime - now) / 1000.0));
    }
    return out;
  }

  /** The reminders scheduled, each within a few seconds of the expected delay. */
  void assertScheduled(Map<Integer, Long> expected) {
    Map<Integer, Long> actual = scheduled();
    // The id sets must match exactly, so an extra or missing reminder fails even when every delay
    // is right.
    assertEquals(expected.keySet(), actual.keySet());
    for (int id : expected.keySet()) assertEquals(expected.get(id), actual.get(id), 5);
  }

  /**
   * Returns the first alarm with that request code, or null when none is scheduled.
   */
  ShadowAlarmManager.ScheduledAlarm alarm(int id) {
    for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
      if (shadowOf(alarm.operation).getRequestCode() == id) return alarm;
    }
    return null;
  }

  void fire(int id) throws Exception {
    alarm(id).operation.send();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void leavingSchedulesRemindersReturningClearsThemADueOneOpensTheGame() throws Exception {
    ActivityController<MainActivityWithAds> controller = Robolectric.buildActivity(MainActivityWithAds.class).setup();
    controller.pause();
    // A plain pause schedules reminder 1 in four days and reminder 2 in fourteen.
    assertScheduled(Map.of(1, 345600L, 2, 1209600L));
    fire(1);
    // The fired reminder posts notification 1337 on the notifications channel, and tapping it
    // starts LauncherActivity.
    Notification notification = shown.getNotification(1337);
    assertEquals("We miss you!", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("notifications", notification.getChannelId());
    notification.contentIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

    // Resuming cancels every alarm and clears shown notifications. A reminder fired while the game
    // is open posts nothing.
    controller.resume();
    assertEquals(0, alarms.getScheduledAlarms().size());
    assertEquals(0, shown.size());
    NotificationScheduler.getInstance().schedule(2, 60);
    fire(2);
    assertEquals("nothing shows while the game is open", 0, shown.size());
  }

  @Test
  public void reminderTimesFollowLivesAndTheReachedBarrier() throws Exception {
    ActivityController<MainActivityWithAds> controller = Robolectric.buildActivity(MainActivityWithAds.class).setup();
    MainActivityWithAds game = controller.get();
    frames(() -> game.controller.stage.currentScreen != null);
    // Two lost lives leave three, with a life every half hour, so reminder 4 comes at 3600 s. The
    // barrier reached ten days ago gives reminder 3 at 14 - 10 = 4 days, and reminder 1 is no
    // longer scheduled.
    game.controller.levelRepository.removeLife();
    game.controller.levelRepository.removeLife();
    for (int level = 1; level <= 20; level++) win(game, level, 1);
    game.controller.levelRepository.setBarrierTime(20, System.currentTimeMillis() - 10 * 86400_000L);
    controller.pause();
    // three lives, a life every half hour: full in an hour; the barrier reached ten days ago opens in four
    assertScheduled(Map.of(2, 1209600L, 3, 345600L, 4, 3600L));
    assertEquals(1, shadowOf(alarm(3).operation).getSavedIntent().getIntExtra("extra_unlock_barrier", 0));
    controller.resume();
    // Reached 14 days less one hour ago, the barrier would open in an hour, but reminder 3 is held
    // to at least 43200 s.
    game.controller.levelRepository.setBarrierTime(20, System.currentTimeMillis() - 14 * 86400_000L + 3600_000L);
    controller.pause();
    assertEquals("at least half a day", 43200L, (long) scheduled().get(3), 5);

    // Firing reminder 3 posts notification 1339 and stores pref_unlock_barrier 1 for the next
    // resume.
    fire(3);
    assertNotNull(shown.getNotification(1339));
    assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_unlock_barrier", 0));
  }

  @Test
  public void notificationBelowItsMinimumVersionOpensTheStore() {
    Intent open = new Intent().setClassName(app, LauncherActivity.class.getName());
    // A minimum version of 236 opens the store listing with a campaign referrer, while 235 starts
    // the wrapped intent, so the cutoff lies between the two.
    new TrackActivityReceiver().onReceive(app, new Intent().putExtra(Intent.EXTRA_INTENT, open).putExtra("min_version", 236));
    assertEquals("market://details?id=com.zalnonex.shapeconnect&referrer=utm_campaign%3Dgcm-notification",
        shadowOf(app).getNextStartedActivity().getDataString());
    new TrackActivityReceiver().onReceive(app, new Intent().putExtra(Intent.EXTRA_INTENT, open).putExtra("min_version", 235));
    assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void upgradePostsTheUpdateNoticeAndReschedulesReminders() {
    // The package-replaced broadcast must post the update notice as 1337 and schedule reminders 1
    // and 2 again at four and fourteen days.
    app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
    shadowOf(Looper.getMainLooper()).idle();
    Notification notification = shown.getNotification(1337);
    assertEquals("The game was updated", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertScheduled(Map.of(1, 345600L, 2, 1209600L));
  }
}
