/*
 * Tracks one attempt at a level. Goals are fixed in the constructor from the board as built, and
 * getProgress measures what is gone since then, so getGoal and getProgress compare like with like.
 * LevelRuntime updates the score, move, chain-length and diamond fields, and applySelectionResult
 * books each played chain. getTutorialStep finds and caches the hint for the current tutorial
 * step, and clearing tutorialHint forces the next call to search again.
 */
package app.game.progress;

import app.common.util.AppUtils;
import app.core.game.proto.Level;
import app.core.game.proto.LevelFeature;
import app.core.game.proto.LevelTag;
import app.game.level.ObjectiveType;
import app.game.model.PieceType;

import android.content.Context;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * One attempt at a level: its board, the prelevel boosters chosen, moves, score and objective
 * progress. Goals are counted from the board as the level built it.
 */
public class LevelStart {
  public final Level level;
  public final Board board;
  public final Set<LevelFeature> features;
  /** The level's number, as ResultDialog reads it. */
  public final int levelNumber;
  /** Applied one by one before play and removed as they run. */
  public List<Campaign.Booster> prelevelBoosters = new ArrayList<>();
  public int extraMoves;
  public int movesUsed;
  public int score;
  public int diamondsCollected;
  public boolean boosterIntroFinished;
  /** Longest and shortest chain played, 0 before the first. */
  public int coordinateMax;
  public int coordinateMin;
  public boolean shown;
  /** Tutorial steps done, and the current step once computed. */
  public int tutorialStep;
  public Hint tutorialHint;
  public final int slimeGoal;
  public final int diamondGoal;
  public final int brickGoal;

  public LevelStart(Level level, Board board, Set<LevelFeature> features, Set<LevelTag> mechanics) {
    this.level = level;
    this.board = board;
    this.features = features;
    levelNumber = level.number;
    // Counted from the board before play; slime progress is this total minus what is left, e.g. 12
    // at start and 4 now gives 8.
    slimeGoal = board.sumTileCounts();
    // An explicit diamond goal wins; without one, every diamond on the starting board has to be
    // collected.
    diamondGoal = level.hasDiamondGoal() ? level.diamondGoal : board.countDiamonds();
    brickGoal = board.countBricks();
  }

  public int getScore() {
    return score;
  }

  public void addScore(int points) {
    score += points;
  }

  public int getPoints() {
    return score;
  }

  public void addPoints(int points) {
    addScore(points);
  }

  public int getLevelNumber() {
    return levelNumber;
  }

  public int getMovesLeft() {
    // Example: 20 moves plus 5 extra minus 24 used leaves 1.
    return level.moves + extraMoves - movesUsed;
  }

  public boolean hasMovesLeft() {
    return getMovesLeft() > 0;
  }

  public void consumeMove() {
    movesUsed++;
  }

  /** Leftover moves, which the bonus round turns into blasters. */
  public int getBonusCount() {
    return getMovesLeft();
  }

  public boolean hasBonusRound() {
    return features.contains(LevelFeature.FEATURE_BLASTER);
  }

  /** The target score, or the slime, diamonds or bricks there are to clear. */
  public int getGoal() {
    ObjectiveType objective = level.getObjective();
    if (objective == ObjectiveType.CLEAR_SLIME) {
      return slimeGoal;
    } else if (objective == ObjectiveType.DIAMONDS) {
      return diamondGoal;
    } else if (objective == ObjectiveType.BRICKS) {
      return brickGoal;
    }
    return level.targetScore;
  }

  public int getProgress() {
    ObjectiveType objective = level.getObjective();
    if (objective == ObjectiveType.CLEAR_SLIME) {
      // Goal and progress use the same board counts, so success means the counts have fallen to or
      // below their starting total minus the goal.
      return slimeGoal - board.sumTileCounts();
    } else if (objective == ObjectiveType.DIAMONDS) {
      return diamondsCollected;
    } else if (objective == ObjectiveType.BRICKS) {
      return brickGoal - board.countBricks();
    }
    return score;
  }

  public boolean isLevelSuccess() {
    return getProgress() >= getGoal();
  }

  public boolean isFinished() {
    // The attempt ends on reaching the goal or on running out of moves, whichever comes first.
    return isLevelSuccess() || !hasMovesLeft();
  }

  /** isFinished under the name BoosterButton reads: its button is disabled once the level is over. */
  public boolean isRunning() {
    return isFinished();
  }

  public void markShown() {
    shown = true;
  }

  /** Counts the move and its points; a tutorial move ends the current step. */
  public void applySelectionResult(LevelRuntime.SelectionResult result) {
    // Runs for every result passed in, so a caller should pass only results whose isMove is set.
    consumeMove();
    addScore(result.score.score);
    if (tutorialHint != null) {
      // Moves to the next numbered string, and clearing the hint lets getTutorialStep search
      // again.
      tutorialStep++;
      tutorialHint = null;
    }
  }

  public boolean isBoosterIntroduction() {
    return level.hasBoosterIntro();
  }

  /** False while the introduced booster's first, free use is still to come. */
  public boolean isBoosterIntroDone() {
    return !isBoosterIntroduction() || boosterIntroFinished;
  }

  public boolean isPackRequired() {
    return level.hasTutorial();
  }

  public boolean isTutorial() {
    return getTutorialStep() != null;
  }

  public boolean hasBonusBoard() {
    return isTutorial();
  }

  public Hint getBonusBoard() {
    return getTutorialStep();
  }

  /**
   * The current step of the level's tutorial: the string level.tutorial + "_" + step number (1,
   * 2, ...) with a chain of three found on the board; null once no such string is left.
   */
  public Hint getTutorialStep() {
    // The cached hint is returned as is; a search only happens after it has been cleared.
    if (tutorialHint == null && level.hasTutorial()) {
      Context context = AppUtils.getContext();
      // getIdentifier returns 0 when no string has that name, and that ends the tutorial.
      int id = context.getResources().getIdentifier(level.tutorial + "_" + (tutorialStep + 1), "string",
          context.getPackageName());
      // A new tracker is built on this board each time, and the first chain of three found becomes
      // the hint.
      List<GridPoint> chain = new SelectableTracker(board, new PointGrid(board)).findSelectable(true);
      // If the string exists but the board has no chain, no hint is set, so the next call searches
      // again.
      if (id != 0 && !chain.isEmpty()) {
        tutorialHint = new Hint(chain, id);
      }
    }
    return tutorialHint;
  }

  /** Balls that can take part in a chain now. */
  public int connectedItems() {
    return new SelectableTracker(board, new PointGrid(board)).getSelectable().size();
  }

  public int filledCells() {
    // Counts cells holding any piece type.
    return board.countMatching(EnumSet.allOf(PieceType.class));
  }

  public int totalCells() {
    int count = 0;
    for (int row = 0; row < board.height; row++) {
      for (int column = 0; column < board.width; column++) {
        // Every non-wall cell counts, filled or empty.
        if (!board.isWall(column, row)) {
          count++;
        }
      }
    }
    return count;
  }
}
