// Stand-in for the engine's Layout: actors that know their preferred size (widgets and widget groups).
package i.e.a.p.a.l;

public interface Layout {
    /** Preferred width. */
    float i();

    /** Preferred height. */
    float c();
}
