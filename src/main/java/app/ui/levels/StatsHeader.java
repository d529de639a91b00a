package app.ui.levels;


import app.game.GameController;
import app.game.board.Barrier;

public class StatsHeader extends Barrier {
	public final GameScene scene;

	/**
	 * scene is set before super(...), so it is already in place if createContent runs during
	 * construction.
	 */
	public StatsHeader(GameScene myScreen, GameController game, int id, Barrier.Position position) {
		this.scene = myScreen;
		super(game, id, position);
	}

	@Override
	public i.e.a.p.a.k.a createContent(GameController game) {
		i.e.a.p.a.k.a table = new i.e.a.p.a.k.a(scene.assets.getButtonStyle());
		table.w0(emptyLabel);
		table.Z(320);
		return table;
	}
}
