/*
 * Holds selection renderer state: the owner factory, the region read once from its assets, and a
 * new i.e.a.l.a in tint for each instance; both default constants refer to i.e.a.l.a.h.
 */
package app.ui.levels;


import app.game.board.SelectionActor;
import app.game.board.UiFactory;

public class SharedAssets implements SelectionActor.SelectionRenderer {
	public static final i.e.a.l.a DEFAULT_COLOR = i.e.a.l.a.h;
	public static final i.e.a.l.a DEFAULT_SELECTION_COLOR = DEFAULT_COLOR;
	public final i.e.a.l.a tint = new i.e.a.l.a();
	public final i.e.a.l.r.n_2 region;
	public final UiFactory owner;

	public SharedAssets(UiFactory owner) {
		this.owner = owner;
		region = owner.getAssets().region;
	}

}
