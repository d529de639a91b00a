/*
 * An out-of-moves dialog that offers one shared reward of 20 bonus moves and 80 bonus coins.
 * addExtras adds an ObjectiveRow for the level, and the booster slot holds a text of the current
 * score. ObjectiveRow is also built by ObjectiveBoard, and the row does not watch progress itself:
 * its owner calls updateProgress when progress changes.
 */
package app.ui.levels;

import com.zalnonex.shapeconnect.R;

import app.game.GameController;
import app.game.board.OutOfMovesDialog;
import app.game.board.UiFactory;
import app.game.level.ObjectiveType;
import app.game.progress.LevelStart;
import app.scene.BaseStage;
import util.Checks;

public class GameScreen extends OutOfMovesDialog {
	/**
	 * One instance is shared by every dialog; the static block fills it once when the class loads,
	 * before any constructor can pass it on.
	 */
	public static final Reward DEFAULT_CONFIG = new Reward();

	static {
		DEFAULT_CONFIG.bonusMoves = 20;
		DEFAULT_CONFIG.bonusCoins = 80;
	}

	public GameScreen(GameController game, LevelStart levelStart, Callback screenCallback) {
		super(game, levelStart, DEFAULT_CONFIG, screenCallback);
	}

	@Override
	public void addExtras(i.e.a.p.a.k.t outerTable) {
		i.e.a.p.a.k.t objectiveRow = new ObjectiveRow(assets, gameState);
		i.e.a.p.a.k.b cell1 = outerTable.w0(objectiveRow);
		// 40 * 9 gives 360 for q, and k gets 40.
		cell1.q(40 * 9);
		cell1.k(40);

		outerTable.K0();
	}

	@Override
	public i.e.a.p.a.b createBoosterButton(int bonusCoins) {
		BaseStage stage = assets.getAssets();
		// The text comes from score_with_value, formatted with gameState's current score by the
		// stage that getAssets returns.
		return stage.createText(stage.formatString(R.string.score_with_value, gameState.getScore()));
	}

	/**
	 * Shows a level's objective: for a points objective, the goal as text; for any other
	 * objective, an icon next to a progress counter.
	 */
	public static class ObjectiveRow extends i.e.a.p.a.k.t {
		public final BaseStage context;
		public final i.e.a.p.a.k.h_2 progressLabel;
		public final LevelStart objective;

		public ObjectiveRow(UiFactory uiFactory, LevelStart levelDescribed) {
			context = uiFactory.getAssets();
			objective = levelDescribed;
			ObjectiveType objectiveType = levelDescribed.level.getObjective();
			if (objectiveType == ObjectiveType.POINTS) {
				i.e.a.p.a.k.b cell = w0(context.createText(context.formatString(R.string.goal, levelDescribed.getGoal())));
				cell.r = i.e.a.p.a.k.b.N;

				// A null label marks the points case; updateProgress tests it to choose its
				// branch.
				progressLabel = null;
			} else {
				String iconName = uiFactory.getObjectiveIcon(levelDescribed.level.getObjective());
				i.e.a.p.a.k.e_2 objectiveIcon = new i.e.a.p.a.k.e_2(context.getDrawable(iconName), i.e.a.q.c0.stretch, 1);
				i.e.a.p.a.k.b cell = w0(objectiveIcon);
				cell.p(40);
				cell.m(10);

				BaseStage stage = uiFactory.getAssets();
				progressLabel = stage.createLabel("", stage.labelStyle);
				w0(progressLabel);

				// Fills the counter at once, so it never shows the empty string it was created
				// with.
				updateProgress();
			}
		}

		public void updateProgress() {
			if (progressLabel != null) {
				// Progress 3 with goal 10 shows "3/10".
				progressLabel.j0(objective.getProgress() + "/" + objective.getGoal());
			} else {
				ObjectiveType objectiveType = objective.level.getObjective();
				// Having no label is expected only for a points objective; any other objective
				// that reaches here is reported through Checks.reportError.
				boolean unlockable = objectiveType == ObjectiveType.POINTS;
				String message = "unexpected objective: " + objectiveType;
				if (!unlockable) {
					Checks.reportError(message);
				}
			}
		}
	}
}
