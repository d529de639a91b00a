// Stand-in for Play Billing's consume request: consumes an owned purchase by its token.
package i.a.a.a;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/** OK and the purchase is gone when the token is owned; ITEM_NOT_OWNED otherwise. */
public class c0 implements Callable<Void> {
  private final c client;
  private final g_2 params;
  private final h_2 listener;

  public c0(c client, g_2 params, h_2 listener) {
    this.client = client;
    this.params = params;
    this.listener = listener;
  }

  @Override
  public Void call() {
    String token = params.a;
    SharedPreferences owned = c.owned(client.f);
    boolean known = owned.contains(token);
    if (known) {
      owned.edit().remove(token).apply();
    }
    client.main.post(() -> listener.a(known ? t.OK : t.ITEM_NOT_OWNED, token));
    return null;
  }
}
