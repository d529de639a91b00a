/*
 * Builds the level's info board over "dialog-bg" from the controller's current level state. A row
 * holding the moves header and the star row comes first, then the objective row, then a score
 * panel. The score panel is added with d0 rather than through a cell, and b0 calls t0 and then
 * sizes it to the board's own k and l on every layout pass.
 */
package app.ui.levels;


import app.game.GameController;
import app.game.board.MovesHeader;
import app.game.board.StarLevelRow;
import app.game.board.TitledPanel;
import app.core.game.proto.Level;
import app.game.progress.LevelStart;
import app.scene.BaseStage;

public class ObjectiveBoard extends i.e.a.p.a.k.t implements app.level.map.GameScreen.ActorHost {
	public final StarLevelRow starRow;
	public final MovesHeader movesHeader;
	public final GameScreen.ObjectiveRow objectiveRow;
	public final LevelStart levelStart;
	public final BaseStage stage;
	public final TitledPanel titlePanel;

	public ObjectiveBoard(final GameController game) {
		stage = game.engine.getAssets();
		L0(game.stage.getDrawable("dialog-bg"));
		// The level state is read once and kept in a final field, so the board shows the level
		// that was current when it was built.
		levelStart = game.eventBus.levelController.levelState;

		Level level = levelStart.level;
		objectiveRow = new GameScreen.ObjectiveRow(game.engine, levelStart);

		{
			i.e.a.p.a.k.t colRow = new i.e.a.p.a.k.t();
			movesHeader = new MovesHeader(stage);

			// The star row gets null when the level has no stars info.
			starRow = new StarLevelRow(game.engine, level.hasStarsInfo() ? level.getStarsInfo() : null);

			i.e.a.p.a.k.b cell1 = colRow.w0(movesHeader);
			cell1.s = i.e.a.p.a.k.b.N;
			cell1.r = i.e.a.p.a.k.b.N;
			cell1.a(8);

			i.e.a.p.a.k.b cell2 = colRow.w0(starRow);
			cell2.m(15);
			cell2.f(40);
			// 65 * 2 gives 130 here, and the outer cell below gets 65 * 4 = 260.
			cell2.q(65 * 2);

			i.e.a.p.a.k.b cell = w0(colRow);
			cell.a(8);
			cell.q(65 * 4);

			i.e.a.p.a.k.b cell3 = w0(objectiveRow);
			cell3.r = i.e.a.p.a.k.b.N;
			cell3.a(16);
			cell3.m(20);
		}

		i.e.a.l.a infoBackgroundColor = game.engine.objectives.pointsColor;
		// An anonymous subclass with an empty body, so it behaves as a ScoreBoardHolder, and it
		// passes no background name.
		titlePanel = new ScoreBoardHolder(stage, infoBackgroundColor, null) {
		};
		titlePanel.title.scoreValue = 0.5f;
		d0(titlePanel);

	}

	@Override
	public void b0() {
		t0();
		titlePanel.W(k, l);
	}

	@Override
	public i.e.a.p.a.b asActor() {
		return this;
	}

	/**
	 * The score panel: its score label anchors the points labels that rise over it.
	 */
	public static class ScoreBoardHolder extends TitledPanel {
		/**
		 * The same object as title, kept under a second name.
		 */
		public final i.e.a.p.a.b scoreAnchor;

		public ScoreBoardHolder(BaseStage stage, i.e.a.l.a textColor, String backgroundName) {
			super(stage, textColor, backgroundName);
			scoreAnchor = title;
		}
	}
}
