// Stand-in for Play Billing's BillingClientImpl: an in-process billing service with no payment.
package i.a.a.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * The billing client. Connecting always succeeds; product details come from a small catalogue
 * (n_2); a purchase flow ends cancelled, since nothing can be paid here; the only owned purchases
 * are those a test adds with addPurchaseForTest, kept in the app's preferences, and consuming one
 * removes it. Work and callbacks run on the main looper.
 */
public class c extends b {
  /** The preferences file that holds the owned purchases, by token. */
  static final String OWNED = "billing_stand_in";
  /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
  public int a;
  /** Hands purchase-flow results to the app's listener. */
  public final Updates d;
  public final Context f;
  /** The bound billing service, null when unbound. */
  public IBinder g;
  public a h;
  public ExecutorService r;
  final Handler main = new Handler(Looper.getMainLooper());

  /**
   * enablePendingPurchases is ignored here, while Play Billing's builder refuses to build a client
   * without it.
   */
  public c(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
    f = context;
    d = new Updates(listener);
  }

  @Override
  public boolean a() {
    return a == 2 && g != null && h != null;
  }

  /** Binds the in-process service; the listener gets OK on the main looper. */
  public void startConnection(BillingClientStateListener listener) {
    if (a()) {
      main.post(() -> listener.a(t.OK));
      return;
    }
    a = 1;
    a connection = h = new a(listener);
    // No service is bound: a fresh Binder goes straight to the connection, where Play Billing
    // binds to the Play Store's billing service.
    main.post(() -> connection.onServiceConnected(new ComponentName(f, c.class), new Binder()));
  }

  /** Runs the callable on r, and onTimeout if it has not ended within timeoutMs; null if r refuses. */
  public Future<?> c(Callable<?> callable, long timeoutMs, Runnable onTimeout) {
    if (r == null) {
      // Work runs on the main looper here, where Play Billing uses background threads, so a
      // callable that blocks stalls the app and its own timeout check alike.
      r = new MainExecutor();
    }
    try {
      Future<?> future = r.submit(callable);
      main.postDelayed(() -> {
        if (!future.isDone()) {
          future.cancel(true);
          onTimeout.run();
        }
      }, timeoutMs);
      return future;
    } catch (RejectedExecutionException e) {
      return null;
    }
  }

  /** The result for a request that could not start. */
  public f_2 e() {
    return a == 0 || a == 3 ? t.k : t.ERROR;
  }

  /** Nothing can be paid here: the flow starts and ends cancelled, with no purchase. */
  public f_2 launchBillingFlow(Activity activity, SkuDetails details) {
    main.post(() -> d.a(t.USER_CANCELED, null));
    return t.OK;
  }

  /** The owned purchases: only those a test added and nothing consumed since. */
  public List<Purchase> queryPurchases(String skuType) {
    List<Purchase> list = new ArrayList<>();
    for (Object entry : owned(f).getAll().values()) {
      try {
        JSONArray pair = new JSONArray((String) entry);
        list.add(new Purchase(pair.getString(0), pair.getString(1)));
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    }
    return list;
  }

  /** For tests only: makes the app own the purchase with this JSON and signature. */
  public static void addPurchaseForTest(Context context, String json, String signature) throws JSONException {
    Purchase purchase = new Purchase(json, signature);
    String pair = new JSONArray().put(json).put(signature).toString();
    owned(context).edit().putString(token(purchase), pair).apply();
  }

  static SharedPreferences owned(Context context) {
    return context.getSharedPreferences(OWNED, Context.MODE_PRIVATE);
  }

  static String token(Purchase purchase) {
    return purchase.c.optString("token", purchase.c.optString("purchaseToken"));
  }

  /** The purchases-updated channel; a() stops it. */
  public static class Updates {
    private PurchasesUpdatedListener listener;

    Updates(PurchasesUpdatedListener listener) {
      this.listener = listener;
    }

    void a(f_2 result, List<Purchase> purchases) {
      if (listener != null) {
        listener.a(result, purchases);
      }
    }

    public void a() {
      listener = null;
    }
  }

  /** The service connection: a = lock, b = ended (no more callbacks), c = the setup listener. */
  public class a implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public BillingClientStateListener c;

    a(BillingClientStateListener listener) {
      c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      synchronized (a) {
        if (!b) {
          connected(service, c);
        }
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // This sets the state back to 0 and tells no listener, while Play Billing's state listener
      // also hears onBillingServiceDisconnected.
      connected(null, null);
    }
  }

  void connected(IBinder service, BillingClientStateListener listener) {
    g = service;
    a = service == null ? 0 : 2;
    if (listener != null) {
      listener.a(t.OK);
    }
  }

  /** Runs the client's work on the main looper, so the looper that runs the app drives it. */
  static class MainExecutor extends AbstractExecutorService {
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean shutdown;

    @Override
    public void execute(Runnable command) {
      if (shutdown) {
        throw new RejectedExecutionException();
      }
      handler.post(command);
    }

    @Override
    public void shutdown() {
      shutdown = true;
    }

    @Override
    public List<Runnable> shutdownNow() {
      shutdown = true;
      handler.removeCallbacksAndMessages(null);
      return new ArrayList<>();
    }

    @Override
    public boolean isShutdown() {
      return shutdown;
    }

    @Override
    public boolean isTerminated() {
      // This reports termination as soon as shutdown is called, even with posted tasks still
      // queued, while ExecutorService means all tasks have finished.
      return shutdown;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
      return true;
    }
  }
}
