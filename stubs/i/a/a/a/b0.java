// Stand-in for Play Billing's consume timeout: the listener gets TIMEOUT for the token.
package i.a.a.a;

public class b0 implements Runnable {
  private final h_2 listener;
  private final g_2 params;

  public b0(h_2 listener, g_2 params) {
    this.listener = listener;
    this.params = params;
  }

  @Override
  public void run() {
    listener.a(t.TIMEOUT, params.a);
  }
}
