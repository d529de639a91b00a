/*
 * Implements GameServices over a Play Games API client that the constructor builds once through a
 * game helper object. Score, achievement and stats calls act only while that client reports
 * connected, and calls made while disconnected are dropped. The two screen-opening calls instead
 * remember a named task and start sign-in. k() reruns that task, logs success and turns on
 * connecting at start; t() logs failure and may show a retry dialog whose buttons use
 * RetryClickListener and CancelClickListener. The connectOnStart flag in the social preferences
 * decides whether onStart connects at once.
 */
package games.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalnonex.shapeconnect.R;
import com.google.android.gms.common.api.Scope;

import app.core.ActivityHelper;

import util.Checks;
import util.Callback;

import i.h.b.d.i.r_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import services.Analytics;

public class GoogleGamesHelper implements GameServices, i.h.c.b.a {
   public static final String TAG;
   /**
    * Built once in the constructor; its i_3 field is the client that isConnected, getApiClient and
    * getSignInInformation all read.
    */
   public final i.h.c.b gameHelper;
   public Activity activity;
   /**
    * Optional listener; k() and t() forward to it only when it is non-null.
    */
   public i.h.c.b.a callbacks;
   public final Callback<Runnable> pendingRunnables;
   public final SharedPreferences preferences;
   /** The Play Games client the cloud save is read and written with. */
   public final i.h.b.d.e.i.e_2 client;
   /**
    * Task to run once a connection succeeds; set by the two show methods and RetryClickListener,
    * and set back to null by both k() and t() after its result is logged.
    */
   public GoogleGamesHelper.NamedTask pendingTask;
   public final GoogleGamesHelper.NamedTask achievementsTask = new GoogleGamesHelper.NamedTask("achievments") {
      @Override
      public void run() {
         GoogleGamesHelper.this.showAchievements();
      }
   };
   public final GoogleGamesHelper.NamedTask leaderboardTask = new GoogleGamesHelper.NamedTask("leaderboard") {
      @Override
      public void run() {
         GoogleGamesHelper.this.showLeaderboards();
      }
   };
   /**
    * Its run does nothing, so it only supplies an analytics name, and t() shows no retry dialog
    * while it is the pending task.
    */
   public final GoogleGamesHelper.NamedTask autoConnectTask = new GoogleGamesHelper.NamedTask("auto_connect_with_dialog");

   public GoogleGamesHelper(Activity activity, i.h.c.b.a callbacks, Callback<Runnable> pendingRunnables) {
      this.activity = activity;
      this.callbacks = callbacks;
      this.pendingRunnables = pendingRunnables;
      this.gameHelper = new i.h.c.b(activity, 13);
      this.gameHelper.p = false;
      // Set up the game helper and build its API client.
      boolean setupDone = this.gameHelper.a;
      if (setupDone) {
         throw new IllegalStateException("GameHelper: you cannot call GameHelper.setup() more than once!");
      }
      this.gameHelper.t = this;
      if (this.gameHelper.g == null) {
         if (setupDone) {
            throw new IllegalStateException("GameHelper: you called GameHelper.createApiClientBuilder() after calling setup. You can only get a client builder BEFORE performing setup.");
         }
         // The builder takes the game helper's e field, and the game helper is added to both
         // listener lists l and m.
         i.h.b.d.e.i.e_2.a builder = new i.h.b.d.e.i.e_2.a(this.gameHelper.e);
         Checks.check(this.gameHelper != null, "Must provide a connected listener");
         builder.l.add(this.gameHelper);
         Checks.check(this.gameHelper != null, "Must provide a connection failed listener");
         builder.m.add(this.gameHelper);
         // Bit 1 of the game helper's j field adds the games API with its options, every scope
         // that API reports, and one more games scope; bit 8 adds another scope and API. A j of 9
         // takes both branches.
         if ((this.gameHelper.j & 1) != 0) {
            i.h.b.d.e.i.a api = i.h.b.d.i.h_2.f;
            i.h.b.d.i.h_2.a options = this.gameHelper.h_4;
            Checks.check(api != null, "Api must not be null");
            Checks.check(options != null, "Null options are not permitted for this Api");
            builder.g.put(api, options);
            List scopes = api.a.a(options);
            builder.b.addAll(scopes);
            builder.a_4.addAll(scopes);
            Scope gamesScope = i.h.b.d.i.h_2.d;
            Checks.check(gamesScope != null, "Scope must not be null");
            builder.a_4.add(gamesScope);
         }
         if ((this.gameHelper.j & 8) != 0) {
            Scope extraScope = i.h.b.d.f.d_2.e;
            Checks.check(extraScope != null, "Scope must not be null");
            builder.a_4.add(extraScope);
            builder.a(i.h.b.d.f.d_2.f);
         }
         this.gameHelper.g = builder;
      }
      // The client is built and the builder dropped before setup is marked done; the client field
      // below keeps this same object.
      this.gameHelper.i_3 = this.gameHelper.g.b();
      this.gameHelper.g = null;
      this.gameHelper.a = true;
      // Holds the connectOnStart flag that onStart reads and that k() and CancelClickListener
      // write.
      this.preferences = activity.getSharedPreferences("social", Context.MODE_PRIVATE);
      this.client = this.gameHelper.i_3;
   }

   /**
    * A value of exactly -1 is skipped; others are scaled, then cast, which truncates toward zero,
    * so 0.25 with factor 100 is sent as 25 and 2.9 with factor 1 as 2.
    */
   public static void reportStat(GoogleGamesHelper helper, String key, float value, float factor) {
      if (value != -1.0F) {
         Analytics.trackEvent("player", "stats", key, (long)(value * factor));
      }

   }

   @Override
   public void onStart(boolean silentSignIn) {
      // A stored flag wins over silentSignIn, which is only the default when nothing was saved
      // yet: false after the dialog's cancel, true after any successful connect.
      boolean connectOnStart = this.preferences.getBoolean("connectOnStart", silentSignIn);
      i.h.c.b helper = this.gameHelper;
      helper.k = connectOnStart;
      helper.f = (helper.e = this.activity).getApplicationContext();
      helper.a("onStart");
      // With connecting on and the client not yet connected, b is set and the client's d() is
      // called; otherwise an i.h.c.a for the game helper is posted through q after 1000 ms.
      if (helper.k) {
         if (!helper.i_3.l()) {
            helper.b = true;
            helper.i_3.d();
         }
      } else {
         helper.q.postDelayed(new i.h.c.a(helper), 1000L);
      }
   }

   @Override
   public void submitScore(String key, long score) {
      // While disconnected the score is dropped, not queued; incrementAchievement and
      // unlockAchievement behave the same way.
      if (this.isConnected()) {
         i.h.b.d.i.h_2.j.submitScore(this.getApiClient(), key, score);
      }

   }

   @Override
   public void loadScores(String leaderboardKey, final Callback<List<GameServices.Score>> callback) {
      // While disconnected the callback is never called, so callers must not wait on it.
      if (this.isConnected()) {
         String userId = this.getSignInInformation().userId;
         // A connected player whose profile came back null has a null id, and the caller gets an
         // empty list at once.
         if (userId == null) {
            List<GameServices.Score> empty = Collections.emptyList();
            callback.accept(empty);
         } else {
            // Seeding the set with the player's own id makes LeaderboardCallback skip that
            // player's own row as well as repeats of other players.
            final HashSet<String> ids = new HashSet<>();
            ids.add(userId);
            i.h.b.d.i.h_2.j.loadPlayerCenteredScores(this.getApiClient(), leaderboardKey, 2, 3, 25)
                    .setResultCallback(new LeaderboardCallback(this, ids, callback));
         }
      }
   }

   @Override
   public SignInInformation getSignInInformation() {
      // A missing client and a disconnected one both give the shared SIGNED_OUT value.
      i.h.b.d.e.i.e_2 connectedClient = this.gameHelper.i_3;
      boolean signedIn = connectedClient != null && connectedClient.l();
      if (!signedIn) {
         return SignInInformation.SIGNED_OUT;
      } else {
         r_2 players = i.h.b.d.i.h_2.k;
         i.h.b.d.e.i.e_2 client = this.gameHelper.i_3;
         if (client == null) {
            throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
         } else {
            i.h.b.d.i.k_2 p = players.getCurrentPlayer(client);
            // A null current player gives a signed-in result with null name and id. Otherwise the
            // prefix and id are joined with another colon, so id 42 gives gp::42.
            return p != null ? new SignInInformation("gp:", signedIn, p.p(), p.j1()) : new SignInInformation("gp:", signedIn, null, null);
         }
      }
   }

   @Override
   public void incrementAchievement(String key, int value) {
      if (this.isConnected()) {
         i.h.b.d.i.h_2.i_3.increment(this.getApiClient(), key, value);
      }

   }

   @Override
   public void showLeaderboards() {
      if (this.isConnected()) {
         // Uses the game helper's request code v, so the screen's result also reaches the branch
         // of onActivityResult that handles that code.
         Intent intent = i.h.b.d.i.h_2.j.getAllLeaderboardsIntent(this.getApiClient());
         this.activity.startActivityForResult(intent, i.h.c.b.v);
      } else {
         // Remembering the leaderboard task lets k() reopen this screen once sign-in succeeds.
         this.pendingTask = this.leaderboardTask;
         this.startSignIn();
      }

   }

   @Override
   public void showAchievements() {
      if (this.isConnected()) {
         Intent intent = i.h.b.d.i.h_2.h_4.getAchievementsIntent(this.getApiClient());
         this.activity.startActivityForResult(intent, i.h.c.b.v);
      } else {
         this.pendingTask = this.achievementsTask;
         this.startSignIn();
      }

   }

   @Override
   public void unlockAchievement(String key) {
      if (this.isConnected()) {
         i.h.b.d.i.h_2.h_4.unlock(this.getApiClient(), key);
      }

   }

   public i.h.b.d.i.Snapshots getSnapshots() {
      return i.h.b.d.i.h_2.snapshots;
   }

   /**
    * Throws IllegalStateException rather than returning null when there is no client.
    */
   public final i.h.b.d.e.i.e_2 getApiClient() {
      i.h.b.d.e.i.e_2 client = this.gameHelper.i_3;
      if (client == null) {
         throw new IllegalStateException("No GoogleApiClient. Did you call setup()?");
      } else {
         return client;
      }
   }

   @Override
   public void k() {
      // Turning connectOnStart back on makes the next onStart connect right away.
      this.preferences.edit().putBoolean("connectOnStart", true).apply();
      // The task runs while connected, so its show method opens the screen instead of starting
      // sign-in again. Its name is logged before the field is set back to null.
      if (this.pendingTask != null) {
         this.pendingTask.run();
      }

      this.reportResult(this.pendingTask, true);
      this.pendingTask = null;
      if (this.callbacks != null) {
         this.callbacks.k();
      }

      // Player stats are requested on every success; PlayerStatsCallback sends them to analytics.
      i.h.b.d.i.h_2.m.loadPlayerStats(this.getApiClient(), false).setResultCallback(new PlayerStatsCallback(this));
   }

   public boolean isConnected() {
      i.h.b.d.e.i.e_2 client = this.gameHelper.i_3;
      return client != null && client.l();
   }

   /**
    * runOnUiThread runs the game helper's b() at once when already on the UI thread and posts it
    * there otherwise.
    */
   public void startSignIn() {
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            GoogleGamesHelper.this.gameHelper.b();
         }
      });
   }

   @Override
   public void t() {
      if (this.callbacks != null) {
         this.callbacks.t();
      }

      // The failure is logged under the pending task's name, so each failed retry is logged again.
      this.reportResult(this.pendingTask, false);
      // Only a leaderboard or achievements task gets the retry dialog; with no task, or the
      // auto-connect task, the failure is silent.
      if (this.pendingTask != null && this.pendingTask != this.autoConnectTask) {
         ActivityHelper.DialogBuilder dialog = ActivityHelper.getInstance().dialogBuilder(this.activity);
         dialog.builder.setTitle(R.string.login_to_google_games_failed);
         dialog.builder.setMessage(R.string.retry_login_message);
         // Retry puts this same task back and signs in again; Cancel turns off connecting on
         // start. Both log under the source label retry.
         dialog.builder.setPositiveButton(R.string.try_again, new RetryClickListener(this, "retry", this.pendingTask));
         dialog.builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this, "retry"));
         dialog.builder.create().show();
      }

      // The dialog's retry listener already holds the task, so setting the field to null here does
      // not lose it.
      this.pendingTask = null;
   }

   /**
    * Logs under category social with the task name as action, success or fail as label and 1 or 0
    * as value; a null task logs nothing.
    */
   public final void reportResult(GoogleGamesHelper.NamedTask task, boolean success) {
      if (task != null) {
         Analytics.trackEvent("social", task.name, success ? "success" : "fail", success ? 1 : 0);
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      i.h.c.b helper = this.gameHelper;
      int resolveRequestCode = i.h.c.b.v;
      if (requestCode != resolveRequestCode) {
         String.valueOf(requestCode);
      }
      i.h.c.c.a(resultCode);
      // Only results with request code v are acted on; the leaderboard and achievements screens
      // are opened with that same code.
      if (requestCode == resolveRequestCode) {
         helper.c_3 = false;
         // Here -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. When b is false, only code
         // 10001 with an existing client does anything, by calling d().
         if (!helper.b) {
            if (resultCode == 10001 && helper.i_3 != null) {
               helper.d();
            }
         } else if (resultCode == -1) {
            helper.c();
         } else if (resultCode == 10001) {
            helper.c();
         } else if (resultCode == 0) {
            // Sign-in was cancelled: disconnect and count the cancellation.
            helper.d = true;
            helper.k = false;
            helper.l = false;
            helper.n = null;
            helper.b = false;
            helper.i_3.e();
            helper.f();
            int cancellations = helper.f();
            // The stored count is one more than f() returns, so 2 earlier cancellations become 3;
            // commit writes it before returning.
            SharedPreferences.Editor editor = helper.f.getSharedPreferences("GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE).edit();
            editor.putInt("KEY_SIGN_IN_CANCELLATIONS", cancellations + 1);
            editor.commit();
            helper.i(false);
         } else {
            // Any other result code becomes an error built from m.b and that code, handed to g().
            i.h.c.c.a(resultCode);
            helper.g(new i.h.c.b.b_2(helper.m.b, resultCode));
         }
      }
   }

   @Override
   public void onDestroy() {
      i.h.c.b helper = this.gameHelper;
      // Disconnects only a connected client, then clears b and c_3 and drops the reference e that
      // onStart set to the activity.
      helper.a("onStop");
      if (helper.i_3.l()) {
         helper.i_3.e();
      }
      helper.b = false;
      helper.c_3 = false;
      helper.e = null;
   }

   static {
      TAG = "d";
   }

   /**
    * The base run does nothing; name is the action that reportResult logs.
    */
   public class NamedTask implements Runnable {
      public final String name;

      public NamedTask(String name) {
         this.name = name;
      }

      @Override
      public void run() {
      }
   }
}
