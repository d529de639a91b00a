/*
 * A static instance slot plus a final collection of Listener objects.
 */
package app.game.progress;

public class PlannerRegistry {
  public abstract static class Listener {
  }

  public static PlannerRegistry instance;
  public final i.e.a.q.a<PlannerRegistry.Listener> listeners = new i.e.a.q.a<PlannerRegistry.Listener>();

}
