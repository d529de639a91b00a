// Stand-in for Play Games' PlayerStats: the stand-in's player, with the sessions counted (-1 = not known).
package i.h.b.d.i.z;

/**
 * Every getter but F() returns a fixed value here, while Play Games' PlayerStats reports the
 * player's own values.
 */
public class a {
  private final int sessions;

  public a(int sessions) {
    this.sessions = sessions;
  }

  /** Churn probability. */
  public float B() {
    return 0.1f;
  }

  /** Average session length, minutes. */
  public float p1() {
    return 5f;
  }

  /** Days since last played: the player is playing now. */
  public float d1() {
    return 0f;
  }

  /** Purchases: nothing can be paid here. */
  public float p0() {
    return 0f;
  }

  public float F() {
    return sessions;
  }

  /** Session percentile. */
  public float n0() {
    return 0.5f;
  }

  /** Spend percentile: not known. */
  public float K() {
    return -1f;
  }

  /** Spend probability. */
  public float o0() {
    return 0f;
  }
}
