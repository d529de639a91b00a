// Stand-in for Play services' GoogleApiClient: sign-in always succeeds; the "server" is a preferences file.
package i.h.b.d.e.i;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The client of the Play Games stand-in. Connecting signs the player in and tells the connection
 * callbacks on the main looper. What the service keeps (scores, achievements, events, saved games,
 * sessions) lives in the app's "play_games_stand_in" preferences, so it outlasts the activity.
 */
public class e_2 {
  public final Context context;
  private final Set<b> callbacks;
  private boolean connecting, connected;

  e_2(a builder) {
    context = builder.context.getApplicationContext();
    callbacks = builder.l;
  }

  /** Connects; every connect counts a session. */
  public void d() {
    // Calling this again while connected counts another session and tells every callback again,
    // whereas GoogleApiClient does nothing when it is already connected.
    connecting = true;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (connecting) {
        connecting = false;
        connected = true;
        SharedPreferences store = store(context);
        store.edit().putInt("sessions", store.getInt("sessions", 0) + 1).apply();
        for (b callback : callbacks) {
          callback.onConnected(null);
        }
      }
    });
  }

  public void e() {
    connecting = connected = false;
  }

  public boolean l() {
    return connected;
  }

  /** The service's data for this app. */
  public static SharedPreferences store(Context context) {
    return context.getSharedPreferences("play_games_stand_in", Context.MODE_PRIVATE);
  }

  /** ConnectionCallbacks. */
  public interface b {
    void onConnected(Bundle hint);
  }

  /** Builder: g = the APIs with their options, a_4 and b = scopes, l = connection callbacks. */
  public static class a {
    final Context context;
    public final Map<i.h.b.d.e.i.a, Object> g = new HashMap<>();
    public final Set<Scope> a_4 = new HashSet<>(), b = new HashSet<>();
    public final Set<b> l = new HashSet<>();
    /** Connection-failed listeners: never told, as connecting does not fail here. */
    public final Set<Object> m = new HashSet<>();

    public a(Context context) {
      this.context = context;
    }

    public a a(i.h.b.d.e.i.a api) {
      g.put(api, null);
      return this;
    }

    public e_2 b() {
      return new e_2(this);
    }
  }
}
