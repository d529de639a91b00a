package app.game;

import app.core.engine.Engine;
import app.game.board.BlockActor;
import app.game.data.FeatureRules;
import app.game.data.LevelFormat;
import app.core.game.proto.LevelTag;
import app.core.game.proto.Level;
import app.core.game.proto.LevelFeature;
import app.game.level.ObjectiveType;
import app.game.model.TileState;
import app.game.model.CellKind;
import app.game.proto.StarThresholds;
import app.game.model.TileConfig;
import app.game.progress.Board;
import util.Checks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads every level, records which level introduces each feature and booster, then checks every
 * level's rules before marking the stage as loaded.
 */
public final class LevelLoadTask implements Runnable {
	public final GameController game;

	public LevelLoadTask(GameController game) {
		this.game = game;
	}

	@Override
	public void run() {
		GameController game = this.game;
		LevelUnlocks repository = game.levelUnlocks;
		List<Level> levels;
		try {
			Map<Integer, Level> packed = repository.loader.loadAllLevels();
			// The packed set must hold at least levelCount entries, because levels 1 to levelCount
			// fall back to it when no separate file exists.
			Checks.check(packed.size() >= repository.levelCount, "you might need to run PackLevels.java");
			levels = new ArrayList<>();
			// Level numbers start at 1, so list index i - 1 holds level i.
			for (int i = 1; i <= repository.levelCount; i++) {
				// a separate level file takes precedence over the packed level
				Level level = repository.loader.loadLevel(i);
				if (level == null) {
					level = packed.get(i);
				} else {
					Engine.app.d(LevelUnlocks.TAG, "level from file " + i + ": " + level);
					// Records which level numbers came from separate files rather than the packed
					// set.
					repository.fileLevels.add(i);
				}
				levels.add(level);
			}
		} catch (IOException e) {
			// can't proceed without level data
			throw new RuntimeException(e);
		}
		repository.levels = levels;
		repository.featureLevels.clear();
		repository.boosterLevels.clear();
		// remember which level introduces each feature and booster
		for (Level level : repository.levels) {
			if (level.hasFeatureIntro() && level.getFeatureIntro().hasFeature()) {
				LevelFeature feature = LevelFeature.forNumber(level.getFeatureIntro().feature);
				// A feature number unknown to LevelFeature is recorded as FEATURE_BLASTER.
				if (feature == null) {
					feature = LevelFeature.FEATURE_BLASTER;
				}
				// Each feature and each booster may be introduced by only one level; a second
				// introducing level fails the check.
				Checks.check(!repository.featureLevels.containsKey(feature), "key already present: %s", feature);
				repository.featureLevels.put(feature, level.number);
			}
			if (level.hasBoosterIntro()) {
				Checks.check(level.getBoosterIntro().hasType(), "No booster type in %s", level.number);
				LevelTag booster = level.getBoosterIntro().getType();
				Checks.check(!repository.boosterLevels.containsKey(booster), "booster type already present %s",
						booster);
				repository.boosterLevels.put(booster, level.number);
			}
		}

		int version = LevelFormat.VERSION;

		HashMap<Integer, Integer> hashes = new HashMap<>();
		for (Level level : repository.levels) {
			Board board = app.util.UiUtils.createBoard(level, BlockActor.factory);
			// verify that no features are used before they are supposed to be introduced
			for (FeatureRules.Rule rule : FeatureRules.RULES) {
				LevelFeature feature = rule.feature;
				Integer featureUnlock = repository.featureLevels.get(feature);
				// Only features introduced by a later level are checked. A feature that no level
				// introduces is never checked here.
				if (featureUnlock != null && featureUnlock > level.number) {
					Checks.check(!rule.check(board), "Feature %s discovered in level %s but only introduced in level %s",
							rule.feature, level.number, featureUnlock);
				}
			}
			// ensure objectives are valid
			ObjectiveType objective = ObjectiveType.DIAMONDS;

			// exactly one of the cases below must apply; it is the implicit objective
			// and it must match the explicit level objective declared in the level
			Set<ObjectiveType> implicitObjectives = new HashSet<>();
			// reach a target score
			if (level.hasTargetScore()) {
				implicitObjectives.add(ObjectiveType.POINTS);
			}
			// clear all slime
			if (board.sumTileCounts() > 0) {
				implicitObjectives.add(ObjectiveType.CLEAR_SLIME);
			}
			// collect all diamonds
			if (board.countDiamonds() > 0) {
				implicitObjectives.add(objective);
			}
			// diamond goal declared in the level
			if (level.hasDiamondGoal()) {
				implicitObjectives.add(objective);
			}
			// destroy all bricks
			if (board.sumBrickHealth() > 0) {
				implicitObjectives.add(ObjectiveType.BRICKS);
			}
			// No implicit objective, or more than one, fails. Diamonds on the board plus a diamond
			// goal still count as one, because both add DIAMONDS to the set.
			Checks.check(implicitObjectives.size() == 1, "Bad implicit objectives: " + implicitObjectives);

			objective = implicitObjectives.iterator().next();

			// the implied objective MUST match the explicitly set objective
			Checks.check(level.getObjective() == objective,
					"Explicit objective does not match implicit objective: %s vs. %s",
					level.getObjective(), objective);

			// verify that no two levels have the same appearance
			int hash = (level.width + 31) * 31 + level.height;
			// The hash starts from the width and height, then mixes in each piece type and
			// position. For width 8 and height 9 it starts at (8 + 31) * 31 + 9 = 1218.
			for (TileState piece : level.pieces) {
				hash = hash * 31 + piece.getType().number;
				hash = hash * 31 + piece.position;
			}
			for (TileConfig tile : level.tiles) {
				// Ball tiles do not count toward the hash, so two levels that differ only in ball
				// tiles count as the same board.
				if (tile.getKind() != CellKind.NORMAL) {
					hash = hash * 31 + tile.getKind().number;
				}
			}

			// put returns the number of the earlier level with the same hash, or null if this is
			// the first one.
			Integer first = hashes.put(hash, level.number);
			Checks.check(first == null, "same board found in two levels: %s and %s", first, level.number);

			// check for valid stars thresholds
			// All three star thresholds must be present; their values and order are not compared.
			Checks.check(level.hasStarsInfo(), "missing starsinfo");
			StarThresholds info = level.getStarsInfo();
			Checks.check(info.hasStar1Threshold(), "missing star1 thresh");
			Checks.check(info.hasStar2Threshold(), "missing star2 thresh");
			Checks.check(info.hasStar3Threshold(), "missing star3 thresh");
		}
		// Set only after the loop has stored and checked every level.
		game.stage.loaded = true;
	}
}
