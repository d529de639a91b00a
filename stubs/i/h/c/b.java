// Stand-in for the GameHelper sign-in helper that ships in the app (Play Games sample code).
package i.h.c;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import i.h.b.d.e.i.e_2;
import i.h.b.d.i.h_2;

/**
 * Signs the player in through its client (i_3) and tells its listener (t) how that ended. Fields:
 * a = set up, b = connecting, c_3 = expecting a resolution, d = sign-in cancelled, e = activity,
 * f = app context, g = client builder, j = the clients asked for, k = connect on start,
 * l = sign-in the user asked for, m = the failed connection, n = why sign-in failed, p = debug log.
 */
public class b implements e_2.b {
  /** Request code of the sign-in resolution. */
  public static final int v = 9001;
  public boolean a, b, c_3, d, k, l, p;
  public Activity e;
  public Context f;
  public e_2.a g;
  public final h_2.a h_4 = new h_2.a();
  public e_2 i_3;
  public final int j;
  public ConnectionResult m;
  public b_2 n;
  public final Handler q = new Handler(Looper.getMainLooper());
  public a t;

  public b(Activity activity, int clients) {
    e = activity;
    f = activity.getApplicationContext();
    j = clients;
  }

  /** Fails unless setup has run. */
  public void a(String operation) {
    if (!a) {
      throw new IllegalStateException("GameHelper: " + operation + " was called before setup.");
    }
  }

  /** The sign-in the user asked for: reports success at once when connected, else connects. */
  public void b() {
    if (i_3.l()) {
      i(true);
      return;
    }
    // GameHelper's user sign-in also resets the stored cancellation count and resolves a failed
    // connection it still holds, while this one just connects.
    d = false;
    l = true;
    c();
  }

  /** Connects the client. */
  public void c() {
    if (!i_3.l()) {
      b = true;
      m = null;
      c_3 = false;
      i_3.d();
    }
  }

  /** Connects anew. */
  public void d() {
    i_3.e();
    c();
  }

  /** How often the user has cancelled sign-in. */
  public int f() {
    return f.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0).getInt("KEY_SIGN_IN_CANCELLATIONS", 0);
  }

  /** Gives up signing in: disconnects, keeps the reason and tells the listener. */
  public void g(b_2 reason) {
    // GameHelper's giveUp also shows a failure dialog, and this one does not.
    l = false;
    i_3.e();
    n = reason;
    b = false;
    i(false);
  }

  /** Tells the listener how sign-in ended. */
  public void i(boolean success) {
    if (t != null) {
      if (success) {
        t.k();
      } else {
        t.t();
      }
    }
  }

  /**
   * The hint is ignored, while GameHelper reads a pending invitation, match or requests from it.
   */
  @Override
  public void onConnected(Bundle hint) {
    m = null;
    l = false;
    b = false;
    i(true);
  }

  /** GameHelperListener. */
  public interface a {
    /** Sign-in succeeded. */
    void k();

    /** Sign-in failed, or was not tried. */
    void t();
  }

  /** SignInFailureReason. */
  public static class b_2 {
    public final int a, b;

    public b_2(int serviceErrorCode, int activityResultCode) {
      a = serviceErrorCode;
      b = activityResultCode;
    }
  }
}
