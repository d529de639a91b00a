/*
 * A label that shows an int. setNumber keeps shownValue and the text in step, and reapplies the
 * scale field on every call. It then resizes the label with i() and c().
 */
package app.scene;

/** A label showing a number, e.g. the points that fly up from a cleared tile; pooled. */
public class GameLabel extends i.e.a.p.a.k.h_2 {
	/** The number shown. */
	public int shownValue;
	public float scale = 1;

	public GameLabel(i.e.a.p.a.k.h_2.a style) {
		super("", style);
	}

	public void setNumber(int number) {
		shownValue = number;
		j0(String.valueOf(number));
		h0(scale);
		W(i(), c());
	}
}
