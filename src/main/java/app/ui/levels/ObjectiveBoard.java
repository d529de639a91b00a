package app.ui.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.game.GameController;
import app.game.board.MovesHeader;
import app.game.board.StarLevelRow;
import app.game.board.TitledPanel;
import app.game.board.menu.PlayScreen;
import app.game.level.Level;
import app.game.progress.LevelStart;
import app.scene.BaseStage;

public class ObjectiveBoard extends Table implements PlayScreen.ActorHost {
	public final StarLevelRow starRow;
	public final MovesHeader movesHeader;
	public final GameScreen.ObjectiveRow objectiveRow;
	public final LevelStart levelStart;
	public final BaseStage stage;
	public final TitledPanel titlePanel;

	public ObjectiveBoard(final GameController game) {
		stage = game.engine.getAssets();
		L0(game.stage.getDrawable("dialog-bg"));
		// levelStart and its level must be non-null when the board is built.
		levelStart = game.eventBus.adapter.levelStart;

		Level level = levelStart.level;
		objectiveRow = new GameScreen.ObjectiveRow(game.engine, levelStart);

		{
			Table colRow = new Table();
			movesHeader = new MovesHeader(stage);

			// starRow gets null when the level has no score targets.
			starRow = new StarLevelRow(game.engine, level.hasScoreTargets() ? level.getScoreTargets() : null);

			Cell cell1 = colRow.w0(movesHeader);
			cell1.s = Cell.N;
			cell1.r = Cell.N;
			cell1.a(8);

			Cell cell2 = colRow.w0(starRow);
			cell2.m(15);
			cell2.f(40);
			// 65 * 2 = 130, half of the 260 given to the whole colRow cell.
			cell2.q(65 * 2);

			Cell cell = w0(colRow);
			cell.a(8);
			cell.q(65 * 4);

			Cell cell3 = w0(objectiveRow);
			cell3.r = Cell.N;
			cell3.a(16);
			cell3.m(20);
		}

		Color infoBackgroundColor = game.engine.theme.infoBackgroundColor;
		titlePanel = new TitledPanel(stage, infoBackgroundColor, null) {
		};
		titlePanel.overlay.L = 0.5f;
		d0(titlePanel);

	}

	@Override
	public void b0() {
		t0();
		// Resized on every b0 call so the panel follows the board's current k and l.
		titlePanel.W(k, l);
	}

	@Override
	public Actor asActor() {
		return this;
	}
}
