/*
 * A barrier whose content is a button in the scene's button style, holding the inherited
 * emptyLabel, with a Z of 320.
 */
package app.ui.levels;


import app.game.GameController;
import app.game.board.Barrier;

public class StatsHeader extends Barrier {
	public final GameScene scene;

	public StatsHeader(GameScene myScreen, GameController game, int id, Barrier.Position position) {
		super(game, id, position);
		this.scene = myScreen;
	}

	@Override
	public i.e.a.p.a.k.a createContent(GameController game) {
		// game.engine is cast to GameScene, so this works only when the engine is a GameScene;
		// otherwise a ClassCastException is thrown.
		i.e.a.p.a.k.a table = new i.e.a.p.a.k.a(((GameScene) game.engine).assets.getButtonStyle());
		table.w0(emptyLabel);
		table.Z(320);
		return table;
	}
}
