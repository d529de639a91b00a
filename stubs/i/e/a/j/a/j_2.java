// Stand-in for the engine's AndroidGL20: there is no GL here; the game only checks that it exists.
package i.e.a.j.a;

public class j_2 {
}
