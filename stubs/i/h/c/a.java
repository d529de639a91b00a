// Stand-in for GameHelper's delayed start task: with no automatic sign-in, the listener hears "not signed in".
package i.h.c;

public class a implements Runnable {
  private final b helper;

  public a(b helper) {
    this.helper = helper;
  }

  @Override
  public void run() {
    helper.i(false);
  }
}
