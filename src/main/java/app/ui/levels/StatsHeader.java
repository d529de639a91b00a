package app.ui.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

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
	public Button createContent(GameController game) {
		Button table = new Button(scene.assets.getButtonStyle());
		table.w0(emptyLabel);
		table.Z(320);
		return table;
	}
}
