package app.ui.levels;

import com.zalnonex.shapeconnect.R;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;

import app.game.GameController;
import app.game.board.OutOfMovesDialog;
import app.game.board.UiFactory;
import app.game.level.ObjectiveType;
import app.game.progress.LevelStart;
import app.scene.BaseStage;
import support.Errors;

public class GameScreen extends OutOfMovesDialog {
	/**
	 * One Reward shared by every GameScreen; changing it affects all of them.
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
	public void addExtras(Table outerTable) {
		Table objectiveRow = new ObjectiveRow(assets, gameState);
		Cell cell1 = outerTable.w0(objectiveRow);
		// 40 * 9 = 360.
		cell1.q(40 * 9);
		cell1.k(40);

		outerTable.K0();
	}

	@Override
	public Actor createBoosterButton(int bonusCoins) {
		BaseStage stage = assets.getAssets();
		String sb = stage.formatString(R.string.score_with_value, gameState.getScore());
		return stage.createText(sb);
	}

	public static class ObjectiveRow extends Table {
		public final BaseStage context;
		public final Label progressLabel;
		public final LevelStart objective;

		public ObjectiveRow(UiFactory uiFactory, LevelStart levelDescribed) {
			context = uiFactory.getAssets();
			objective = levelDescribed;
			ObjectiveType objectiveType = levelDescribed.level.getObjective();
			// POINTS shows only the goal text and leaves progressLabel null; other objectives get
			// an icon and a progress label.
			if (objectiveType == ObjectiveType.POINTS) {
				Cell cell = w0(context.createText(context.formatString(R.string.goal, levelDescribed.getGoal())));
				cell.r = Cell.N;

				progressLabel = null;
			} else {
				String iconName = uiFactory.getObjectiveIcon(levelDescribed.level.getObjective());
				Image objectiveIcon = new Image(context.getDrawable(iconName), Scaling.stretch, 1);
				Cell cell = w0(objectiveIcon);
				cell.p(40);
				cell.m(10);

				BaseStage stage = uiFactory.getAssets();
				progressLabel = stage.createLabel("", stage.labelStyle);
				w0(progressLabel);

				// Fills the label at once so it never shows empty.
				updateProgress();
			}
		}

		/**
		 * Label text is progress/goal, e.g. "3/10". A missing label is reported unless the
		 * objective is POINTS.
		 */
		public void updateProgress() {
			if (progressLabel != null) {
				progressLabel.j0(objective.getProgress() + "/" + objective.getGoal());
			} else {
				ObjectiveType objectiveType = objective.level.getObjective();
				boolean unlockable = objectiveType == ObjectiveType.POINTS;
				String message = "unexpected objective: " + objectiveType;
				if (!unlockable) {
					Errors.report(message);
				}
			}
		}
	}
}
