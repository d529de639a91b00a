// Stand-in for Play Billing's details-query timeout: the listener gets TIMEOUT and no details.
package i.a.a.a;

public class z implements Runnable {
  private final SkuDetailsResponseListener listener;

  public z(SkuDetailsResponseListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.a(t.TIMEOUT, null);
  }
}
