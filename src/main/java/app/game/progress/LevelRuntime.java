/*
 * Runs one level's rules on the board. finishSelection is the entry point for a released selection
 * or booster tap. It collects actions from ChainActionFactory or the booster and then settles the
 * board: gravity, refill and diamond collection repeat until nothing more happens. Next it may add
 * a blaster and reshuffles the board if no chain is left. The shared Timeline stamps each action
 * with when it starts, and endOf moves the clock past finished work. start must run after board,
 * mapping, generator and setup are assigned and before fillBoard, because it copies them into the
 * aliases and initialises the shuffler.
 */
package app.game.progress;

import app.core.game.progress.Scoring;
import app.core.game.proto.LevelTag;
import app.game.geometry.Directions;
import app.game.level.ObjectiveType;
import app.game.logic.ColorDistribution;
import app.game.logic.Gravity;
import app.game.logic.PieceGenerator;
import app.game.logic.Spawner;
import app.game.model.PieceType;
import app.game.model.TileDirection;
import app.game.model.TileState;
import app.game.progress.difficulty.DifficultyPicker;
import app.game.progress.spawn.Spawn;
import app.game.util.RandomSampler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The rules of the level being played. A released selection, or the active booster, clears
 * balls (ChainActionFactory); then the pieces above fall and the board refills, diamonds that
 * reach the bottom are collected, and a board left without a chain is shuffled
 * (RandomSearchPlanner). Actions are timed on the timeline from the move's start.
 */
public class LevelRuntime {
  public static final String TAG = "LevelRuntime";
  /** Seconds the board shows a new blaster arriving (ADD_BLASTER) before anything else moves it. */
  public static final float FLIGHT = 1f;

  /** What a released selection did. */
  public static class SelectionResult {
    public final boolean valid;
    /** The booster used, or null for a chain. */
    public final Campaign.Booster fromBooster;
    /** A chain, which costs a move and scores; booster uses do neither. */
    public final boolean isMove;
    /** The move cleared the last blocker and brick of the board. */
    public final boolean allMonstersCleared;
    public final List<BaseAction> actions;
    public final Scoring.Result score;

    public SelectionResult(boolean valid, Campaign.Booster fromBooster, boolean isMove, boolean allMonstersCleared,
        List<BaseAction> actions, Scoring.Result score) {
      this.valid = valid;
      this.fromBooster = fromBooster;
      this.isMove = isMove;
      this.allMonstersCleared = allMonstersCleared;
      this.actions = actions;
      this.score = score;
    }
  }

  /**
   * The one Random shared by sampler, shuffle and the coin flips in addBall, so runs seeded alike
   * stay alike.
   */
  public final Random random = new Random();
  public final RandomSampler sampler = new RandomSampler(random);
  public final Timeline timeline = new Timeline();
  /** timeline under the name the level end reads. */
  public final Timeline clock = timeline;
  public final ColorDistribution colorDistribution = new ColorDistribution();
  public final DifficultyPicker difficultyHolder = new DifficultyPicker();
  public final ChainActionFactory picker = new ChainActionFactory();
  public final ChainPlanner selector = new ChainPlanner(picker);
  public final RandomSearchPlanner shuffler = new RandomSearchPlanner();
  public final TileEvents highlighter = new TileEvents(picker);
  /**
   * Chain gets this runtime, so it sees the same board and timeline.
   */
  public final Chain chains = new Chain(this);
  /** The same factory and planner, under the names LevelStartScreen reads. */
  public final ChainActionFactory matcher = picker;
  public final ChainPlanner scorer = selector;
  public Board board;
  public PointGrid mapping;
  /** board and mapping as LevelController names them; start sets them. */
  public Board grid;
  public PointGrid positions;
  /** The level state as LevelStartScreen hands it in; start copies it to levelState. */
  public LevelStart setup;
  public LevelStart levelState;
  public ObjectiveType objective;
  public Gravity gravity;
  public Spawner spawner;
  public PieceGenerator generator;
  /** The planner of the tutorial step being shown. */
  public TutorialChainPlanner tutorial;
  public Campaign.Booster activeBooster;
  public boolean bonusRoundActive;

  public LevelRuntime() {
    // Registered once here, so every TileEvents notification reaches BoardListener for this
    // runtime.
    highlighter.listeners.add(new BoardListener(this));
  }

  /**
   * Readies the rules once board, mapping, selector, generator and setup are set, before the
   * board is filled.
   */
  public void start() {
    grid = board;
    positions = mapping;
    levelState = setup;
    picker.generator = generator;
    // The shuffler keeps this board and mapping, and hasChains and ensureMoves query them through
    // its selectableTracker; a board swapped in later needs start again.
    shuffler.init(board, mapping);
    // Dropping the tutorial planner makes currentSelector build one for the new board.
    tutorial = null;
    timeline.time = 0;
  }

  /** The tutorial step's planner while the level shows one, else the chain rules. */
  public ChainPlanner currentSelector() {
    Hint step = levelState.getTutorialStep();
    if (step == null) {
      return selector;
    }
    // Points are compared as sets, so a step hinting the same points in another order keeps its
    // planner; different points rebuild it and bind it to the board.
    if (tutorial == null || !tutorial.chainPoints.equals(new HashSet<>(step.points))) {
      tutorial = new TutorialChainPlanner(step.points);
      tutorial.init(board, mapping);
    }
    return tutorial;
  }

  /**
   * Plays the released selection: a chain the current planner accepts, or the active booster's
   * tap. Releasing ends the selection's preview (lit lines, previewed blasters).
   */
  public SelectionResult finishSelection(int column, int row, List<GridPoint> chain) {
    Campaign.Booster booster = activeBooster;
    board.clearBalls();
    // Blockers are counted before any action so the result can tell whether this move removed the
    // last ones.
    int monsters = board.countMatching(Board.blockingTypes);
    // Every move is timed from zero; the actions below are stamped relative to its start.
    timeline.time = 0;
    List<BaseAction> actions;
    Chain.Blast blast = null;
    if (booster != null) {
      actions = applyBooster(booster, chain);
      // A booster may change the hinted balls: the tutorial step shows a chain found anew.
      levelState.tutorialHint = null;
    } else {
      // The blast is read from the chain as drawn; further down it decides whether the ball that
      // ends up in the last place gets a blaster.
      blast = picker.blastFor(chain);
      ChainPlanner rules = currentSelector();
      // A chain the planner refuses becomes a NO_CHAIN failure, and a failure leaves actions null.
      app.game.progress.SelectionResult selection = rules.canSelect(chain.size(), levelState.score, chain)
          ? rules.select(chain) : app.game.progress.SelectionResult.of(SelectionSource.Failure.NO_CHAIN);
      actions = selection.result == null ? new ArrayList<>(selection.items) : null;
    }
    if (actions == null) {
      // A refused selection uses no move, scores nothing and carries no actions.
      return new SelectionResult(false, booster, false, false, Collections.emptyList(), new Scoring.Result(0));
    }
    if (booster == null) {
      levelState.coordinateMax = Math.max(levelState.coordinateMax, chain.size());
      // 0 means no chain played yet; after chains of 5 and then 3, max is 5 and min is 5 then 3.
      levelState.coordinateMin = levelState.coordinateMin == 0 ? chain.size()
          : Math.min(levelState.coordinateMin, chain.size());
    }
    // The clock jumps to the end of the clearing actions, so falls and refills start after them.
    timeline.time = endOf(actions);
    settle(actions);
    // The ball that took the chain's last place gets the blaster; a selected ball would lose its
    // animation when the selection is cleared.
    GridPoint last = blast == null ? null : chain.get(chain.size() - 1);
    if (last != null && board.hasBall(last.column, last.row)
        && ChainActionFactory.blastOf(board.getCell(last.column, last.row)) == null) {
      // The point before last is the creator the blaster flies in from, so a chain with a blast
      // needs at least two points.
      addBlaster(actions, board.getCell(last.column, last.row), blast.mode, chain.get(chain.size() - 2));
      timeline.time = endOf(actions);
    }
    if (!hasChains()) {
      // A 0.3 s pause separates the final refill from the reshuffle jumps.
      timeline.advance(0.3f);
      reshuffle(actions);
    }
    int points = 0;
    for (BaseAction action : actions) {
      if (booster != null) {
        // Booster actions are zeroed before summing, so a booster use never adds points.
        action.score = 0;
      }
      points += action.score;
    }
    // Needs blockers at the start; a board that never had any never reports them all cleared.
    boolean cleared = monsters > 0 && board.countMatching(Board.blockingTypes) == 0;
    return new SelectionResult(true, booster, booster == null, cleared, actions, new Scoring.Result(points));
  }

  /** The actions of a booster used on the selection, or null when it does not apply there. */
  public List<BaseAction> applyBooster(Campaign.Booster booster, List<GridPoint> chain) {
    if (booster.type == LevelTag.SHUFFLE) {
      // A refused shuffle returns null, and finishSelection reports that as an invalid selection.
      if (!shuffler.canSelect(0, 0, chain)) {
        return null;
      }
      List<BaseAction> actions = new ArrayList<>();
      reshuffle(actions);
      return actions;
    }
    // Every other booster acts on the tapped ball chain.get(0), so an empty selection does not
    // apply.
    if (chain.isEmpty()) {
      return null;
    }
    GridPoint point = chain.get(0);
    Board.Cell cell = board.getCell(point.column, point.row);
    int color = cell.getTile().color;
    List<Board.Cell> cells = new ArrayList<>();
    if (booster.type == LevelTag.REMOVE_COLOR) {
      // Every ball with the tapped colour, the tapped ball included.
      for (Board.Cell ball : board.getBalls()) {
        if (ball.getTile().color == color) {
          cells.add(ball);
        }
      }
    } else if (booster.type == LevelTag.CLEAR_NEIGHBORS) {
      // The tapped ball plus each adjacent cell in Directions.DIRECTIONS that holds a ball.
      cells.add(cell);
      for (Directions.Direction direction : Directions.DIRECTIONS) {
        if (board.hasBall(point.column + direction.dx, point.row + direction.dy)) {
          cells.add(board.getCell(point.column + direction.dx, point.row + direction.dy));
        }
      }
    } else if (booster.type == LevelTag.DELETE_ONE) {
      cells.add(cell);
    } else if (booster.type == LevelTag.JOKER_COLOR) {
      // The ball shows its new colour at once; an action on it would be dropped with the
      // selection and leave the board waiting for it.
      board.setBallColor(point, -1);
      // An empty list is still a valid use: finishSelection settles and scores nothing.
      return new ArrayList<>();
    } else {
      // Boosters that reach here must be in-level types; any other type is a state error.
      throw new IllegalStateException("Not an in-level booster: " + booster.type);
    }
    // All chosen cells are cleared at time 0, the start of the move.
    return picker.clear(cells, 0);
  }

  /**
   * Lets the pieces above the cleared cells fall and refills the board, and collects the
   * diamonds that reach the bottom, until none does.
   */
  public void settle(List<BaseAction> actions) {
    // Each pass waits 0.2 s and refills. Collecting a diamond empties a cell, so passes repeat
    // until a refill brings no diamond to the bottom.
    do {
      timeline.advance(0.2f);
      fillBoard(actions, true);
    } while (collectDiamonds(actions));
  }

  /**
   * Lets pieces fall if gravity is set (in play; not in the level's first fill), then puts a new
   * piece in every empty cell. In play a diamond level also brings in a diamond while fewer than
   * its goal are left.
   */
  public void fillBoard(List<BaseAction> actions, boolean gravity) {
    // A step of 0.15 s is added only when gravity reported that something moved, so the new pieces
    // spawn after the fall.
    if (gravity && this.gravity.apply(actions, timeline.time)) {
      timeline.advance(0.15f);
    }
    // Example: goal 3, 1 collected, 1 on the board gives 2 < 3, so one diamond may spawn.
    boolean diamond = gravity && objective == ObjectiveType.DIAMONDS
        && levelState.diamondsCollected + board.countDiamonds() < levelState.diamondGoal;
    for (int row = 0; row < board.height; row++) {
      for (int column = 0; column < board.width; column++) {
        if (!board.isWall(column, row) && board.isEmpty(column, row)) {
          spawnAt(actions, column, row, diamond ? PieceType.DIAMOND : PieceType.BALL);
          // The flag clears after the first empty cell, so at most one diamond spawns per fill, in
          // the first empty cell in row-major order from row 0.
          diamond = false;
        }
      }
    }
  }

  public Board.Cell spawnAt(List<BaseAction> actions, int column, int row, PieceType type) {
    // The generator picks the next piece of that type, and the spawner records its creation at the
    // current time.
    return spawner.spawn(actions, column, row, generator.next(type), timeline.time);
  }

  /** Diamonds with only walls below them leave the board and count for the level. */
  public boolean collectDiamonds(List<BaseAction> actions) {
    boolean collected = false;
    for (Board.Cell diamond : board.getDiamonds()) {
      int column = diamond.getColumn();
      int row = diamond.getRow();
      boolean bottom = true;
      // A diamond on the last row has no cells below it, so bottom stays true and it is collected.
      for (int below = row + 1; below < board.height; below++) {
        bottom &= board.isWall(column, below);
      }
      if (bottom) {
        board.clearCell(column, row);
        BaseAction action = new BlasterClearAction(diamond, null, timeline.time);
        // A collected diamond scores Scoring.DIAMOND through its action.
        action.score = Scoring.DIAMOND;
        actions.add(action);
        levelState.diamondsCollected++;
        collected = true;
      }
    }
    return collected;
  }

  /** Moves the balls to the places RandomSearchPlanner picks, as JUMP actions at the timeline's time. */
  public void reshuffle(List<BaseAction> actions) {
    // The shuffler's jumps are copied with the current time, so they play after everything already
    // in the list.
    for (BaseAction jump : shuffler.select(Collections.emptyList()).items) {
      actions.add(new BaseAction(jump.cell, ActionType.JUMP, timeline.time, jump.destX, jump.destY));
    }
  }

  public boolean hasChains() {
    // Only the first chain is needed, so the search stops at one.
    return !shuffler.selectableTracker.findSelectable(true).isEmpty();
  }

  /** The new cells the changes created with one of the types, except at excluded points. */
  public List<Board.Cell> collectTiles(List<BaseAction> changes, Set<PieceType> types, Set<GridPoint> excluded) {
    List<Board.Cell> tiles = new ArrayList<>();
    for (BaseAction change : changes) {
      // A cell counts only if a CREATE action made it; its point comes from the action's destX and
      // destY.
      if (change.type == ActionType.CREATE && types.contains(change.cell.getType())
          && !excluded.contains(new GridPoint(change.destX, change.destY))) {
        tiles.add(change.cell);
      }
    }
    return tiles;
  }

  /** Deals the balls' colours out among them again at random. */
  public void shuffle(List<Board.Cell> tiles) {
    List<Integer> colors = new ArrayList<>();
    for (Board.Cell tile : tiles) {
      colors.add(tile.getTile().color);
    }
    // Colours are permuted among the same cells, so each colour count is kept: red, red, blue
    // stays two reds and one blue.
    Collections.shuffle(colors, random);
    for (int i = 0; i < tiles.size(); i++) {
      Board.Cell tile = tiles.get(i);
      tile.setTile(TileState.newBuilder(tile.getTile()).setColor(colors.get(i)).build());
    }
  }

  /**
   * Recolours the new balls until the board has as many selectable balls as the difficulty
   * wants for them: dealt out again up to ten times when reshuffle is set, then given chains by
   * ColorPicker, which recolours only them.
   */
  public void ensureMoves(List<Board.Cell> tiles, DifficultyPicker.DifficultyInfo difficulty, boolean reshuffle) {
    // The target comes from the difficulty, given how many new balls there are.
    int wanted = difficulty.wanted(tiles.size());
    List<GridPoint> fixed = new ArrayList<>();
    // Balls that are not new go into fixed, which ColorPicker never recolours.
    for (Board.Cell ball : board.getBalls()) {
      if (!tiles.contains(ball)) {
        fixed.add(mapping.pointAt(ball.getColumn(), ball.getRow()));
      }
    }
    // At most 20 rounds. Each checks the selectable count first and stops once it reaches wanted.
    // With reshuffle, rounds 0 to 9 shuffle and 10 to 19 build chains; without it, all 20 build
    // chains.
    for (int i = 0; i < 20 && shuffler.selectableTracker.getSelectable().size() < wanted; i++) {
      if (reshuffle && i < 10) {
        shuffle(tiles);
      } else {
        shuffler.colorPicker.pickColors(fixed, true);
      }
    }
  }

  /**
   * Rebuilds the tile state with the given count and leaves its other fields as they were.
   */
  public void restoreCounter(Board.Cell tile, int counter) {
    tile.setTile(TileState.newBuilder(tile.getTile()).setCount(counter).build());
  }

  /** Puts a spawn on the board: a BONUS is a row or column blaster on a random ball without one. */
  public void addBall(List<BaseAction> actions, Spawn.Type type, GridPoint creator) {
    List<Board.Cell> plain = new ArrayList<>();
    for (Board.Cell ball : board.getBalls()) {
      if (ChainActionFactory.blastOf(ball) == null) {
        plain.add(ball);
      }
    }
    if (!plain.isEmpty()) {
      // sampler.sample(1, n) supplies the index of one ball drawn from those without a blaster;
      // when every ball has one, nothing is added.
      Board.Cell cell = plain.get(sampler.sample(1, plain.size()).get(0));
      // A coin flip from the shared Random picks a row or a column blaster.
      addBlaster(actions, cell, random.nextBoolean() ? TileDirection.HORIZONTAL : TileDirection.VERTICAL, creator);
    }
  }

  /** Gives the ball a blaster, brought in from creator. */
  public void addBlaster(List<BaseAction> actions, Board.Cell cell, TileDirection mode, GridPoint creator) {
    // The overlay is set at once; the ADD_BLASTER action only animates it, and endOf adds FLIGHT
    // for it.
    cell.setOverlay(mode);
    actions.add(new CreatorEntry(cell, ActionType.ADD_BLASTER, timeline.time, creator));
  }

  /** Fires every blaster on the board, as the level's end and the bonus round do, then refills. */
  public void collectActions(List<BaseAction> actions) {
    resolveActions(actions);
  }

  public void resolveActions(List<BaseAction> actions) {
    // All cells board.getNonFieldCells returns are cleared at the current time.
    List<BaseAction> fired = picker.clear(board.getNonFieldCells(), timeline.time);
    actions.addAll(fired);
    // The max keeps the clock from moving back when fired is empty, since endOf of an empty list
    // is 0.
    timeline.time = Math.max(timeline.time, endOf(fired));
    settle(actions);
  }

  /** Takes the marks off the balls; a selection being drawn marks its balls again. */
  public void updateView() {
    for (Board.Cell cell : board) {
      cell.setMarked(false);
    }
  }

  /** When the actions are done, a blaster's arrival taking FLIGHT seconds. */
  public static float endOf(List<BaseAction> actions) {
    float end = 0;
    for (BaseAction action : actions) {
      // Example: a clear at 0.2 and an ADD_BLASTER at 0.5 end at max(0.2, 1.5) = 1.5.
      end = Math.max(end, action.time + (action.type == ActionType.ADD_BLASTER ? FLIGHT : 0));
    }
    return end;
  }
}
