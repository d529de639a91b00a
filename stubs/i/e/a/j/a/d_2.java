// Stand-in for the engine's AndroidApplicationConfiguration.
package i.e.a.j.a;

public class d_2 {
    /** Backend switches (GameActivity turns both off); there are no sensors here. */
    public boolean a = true, b = true;
    /** How the game view is sized; null means fill. */
    public i.e.a.j.a.u.a c;
}
