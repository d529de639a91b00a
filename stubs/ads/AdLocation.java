// Stand-in for AppBrain's ad location id (its AdId), under the name the game gives it.
package ads;

/** A named place in the app where AppBrain ads show, for AppBrain's statistics. */
public class AdLocation {
  public final String name;

  AdLocation(String name) {
    this.name = name;
  }

  public static AdLocation named(String name) {
    return new AdLocation(name);
  }
}
