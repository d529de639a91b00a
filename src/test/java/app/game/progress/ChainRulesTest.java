/*
 * Builds a LevelRuntime and LevelStart by hand, on a board parsed from text rows or taken from the
 * packed level assets, then drives the runtime's chain check, selection, resolving, reshuffle and
 * spawn calls directly and checks the actions they return and the board left behind. Every test
 * calls setup first, because setup replaces both rt and st and wires the board, point grid,
 * scorer, gravity, spawner and generator in the order the runtime needs before start(). bestChain
 * and grow enumerate and score every chain the rules accept, and the diamond test plays that
 * greedy choice until the level is won or runs out of moves.
 */
package app.game.progress;

import static org.junit.Assert.*;

import app.core.game.parser.LevelParser;
import app.core.game.proto.Level;
import app.core.game.proto.LevelFeature;
import app.core.game.proto.LevelTag;
import app.game.LevelLoader;
import app.game.board.BlockActor;
import app.game.level.ObjectiveType;
import app.game.logic.Gravity;
import app.game.logic.PieceGenerator;
import app.game.logic.Spawner;
import app.game.model.PieceType;
import app.game.model.TileDirection;
import app.util.UiUtils;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a level is played by: chains, clears, refills, shuffles, boosters, stars and the bonus round. */
@RunWith(RobolectricTestRunner.class)
public class ChainRulesTest {
  /**
   * Replaced by every setup call, so a test that calls setup twice continues on the new runtime
   * only.
   */
  LevelRuntime rt;
  LevelStart st;

  /** The rules set up for the level as the start panel's Play does, before the board is filled. */
  void setup(Level level, boolean blasters) {
    Board board = UiUtils.createBoard(level, new BlockActor.BlockFactory(null));
    // The blaster feature is the only one ever switched on, and only when asked; the generator
    // receives the same flag below, so both parts agree.
    st = new LevelStart(level, board, blasters ? EnumSet.of(LevelFeature.FEATURE_BLASTER) : EnumSet.noneOf(LevelFeature.class),
        EnumSet.noneOf(LevelTag.class));
    rt = new LevelRuntime();
    // Seeding with the level number makes refills and shuffles come out the same on every run, so
    // assertions such as full() and hasChains() after a reshuffle do not change between runs.
    rt.random.setSeed(level.number);
    rt.board = board;
    rt.objective = level.getObjective();
    // Cumulative shares 0.2, 0.4, 0.6, 0.8 and 1.0 give each of the five colours an equal fifth of
    // the draws.
    for (int i = 0; i < 5; i++) rt.colorDistribution.cumulative[i] = (i + 1) / 5.0;
    rt.matcher.setBoard(board);
    // The point grid needs the board, and the scorer, gravity, spawner and generator all share
    // this one grid, so it has to exist before any of them.
    rt.mapping = new PointGrid(board);
    rt.scorer.attach(board, rt.mapping);
    rt.gravity = new Gravity(board, rt.mapping);
    rt.spawner = new Spawner(board, rt.mapping, rt.random);
    rt.generator = new PieceGenerator(rt.colorDistribution, rt.mapping, blasters, rt.random);
    rt.setup = st;
    // start() runs last, once every part and the LevelStart are attached.
    rt.start();
  }

  /**
   * The header is split into one directive per line, such as "moves 5", and the rows follow a
   * "board" line, so every test board is read by the same parser as a level file.
   */
  void setup(String head, boolean blasters, String... rows) {
    List<String> lines = new ArrayList<>(Arrays.asList(head.split("\n")));
    lines.add("board");
    lines.addAll(Arrays.asList(rows));
    Level.Builder b = Level.newBuilder();
    LevelParser.parse(lines, b);
    setup(b.build(), blasters);
  }

  /**
   * Private files always fail to open, so only the copies under src/main/assets are read.
   */
  static Map<Integer, Level> packedLevels() throws Exception {
    return new LevelLoader() {
      @Override
      public InputStream openPrivateFile(String name) throws FileNotFoundException {
        throw new FileNotFoundException(name);
      }

      @Override
      public InputStream openDataFile(String name) throws FileNotFoundException {
        return new FileInputStream("src/main/assets/" + name);
      }
    }.loadAllLevels();
  }

  /**
   * The chain of three to seven balls a player picks to bring diamonds down and to hit obstacles:
   * cells under diamonds (the lower the diamond, the more) and next to blockers and bricks count.
   */
  static List<GridPoint> bestChain(LevelRuntime rt) {
    List<List<GridPoint>> chains = new ArrayList<>();
    for (int r = 0; r < rt.board.height; r++)
      for (int c = 0; c < rt.board.width; c++) grow(rt, new ArrayList<>(), new GridPoint(c, r), chains);
    List<GridPoint> best = null;
    int bestScore = -1;
    for (List<GridPoint> chain : chains) {
      // A chain scores its length, plus 10 + 3·row for each diamond above a cell in its column,
      // plus 10 for each side neighbour of a blocking type; for example, a cell at row 4 under a
      // diamond at row 2 adds 16.
      int score = chain.size();
      for (GridPoint p : chain) {
        for (Board.Cell d : rt.board.getDiamonds())
          if (d.getColumn() == p.column && d.getRow() < p.row) score += 10 + 3 * d.getRow();
        for (int[] n : new int[][] {{0, 1}, {0, -1}, {1, 0}, {-1, 0}})
          if (rt.board.matches(p.column + n[0], p.row + n[1], Board.blockingTypes)) score += 10;
      }
      // A strict comparison keeps the first chain found among equal scores; the result is null
      // when no chain exists.
      if (score > bestScore) {
        bestScore = score;
        best = chain;
      }
    }
    return best;
  }

  /**
   * Depth-first search over chains: accepts decides every step, whether the point is the cell
   * itself, a cell already in the chain or any of its eight neighbours.
   */
  static void grow(LevelRuntime rt, List<GridPoint> points, GridPoint next, List<List<GridPoint>> out) {
    if (!rt.chains.accepts(points, next)) return;
    points.add(next);
    // A copy of every prefix of three to seven cells is kept, so a seven-cell path also adds its
    // 3-, 4-, 5- and 6-cell starts.
    if (points.size() >= 3) out.add(new ArrayList<>(points));
    if (points.size() < 7)
      for (int dc = -1; dc <= 1; dc++)
        for (int dr = -1; dr <= 1; dr++) grow(rt, points, new GridPoint(next.column + dc, next.row + dr), out);
    // Removing the last point backtracks, so the one shared list is back as it was for the
    // caller's next neighbour.
    points.remove(points.size() - 1);
  }

  /**
   * Reads column/row pairs, so pts(0, 0, 1, 1) gives (0,0) then (1,1); an odd count fails on the
   * last pair.
   */
  static List<GridPoint> pts(int... cr) {
    List<GridPoint> l = new ArrayList<>();
    for (int i = 0; i < cr.length; i += 2) l.add(new GridPoint(cr[i], cr[i + 1]));
    return l;
  }

  static long count(List<BaseAction> a, ActionType t) {
    return a.stream().filter(x -> x.type == t).count();
  }

  /**
   * True only when every cell that is not a wall holds something.
   */
  boolean full() {
    for (int r = 0; r < rt.board.height; r++)
      for (int c = 0; c < rt.board.width; c++)
        if (!rt.board.isWall(c, r) && rt.board.isEmpty(c, r)) return false;
    return true;
  }

  @Test
  public void chainsJoinNeighboursOfOneColourOrJokersWithoutLoopsFromThreeBalls() {
    setup("moves 5\nscore 100", false,
        " a  b  c ",
        " b  a  x ",
        " c  c  a ");
    Chain ch = rt.chains;
    // Row 0 is a b c, row 1 is b a x, row 2 is c c a; any ball may start a chain.
    assertTrue(ch.accepts(pts(), new GridPoint(0, 0)));
    assertTrue(ch.accepts(pts(0, 0), new GridPoint(1, 1)));
    // (1,0) is b, so it cannot follow the a at (0,0), while the diagonal a at (1,1) could.
    assertFalse(ch.accepts(pts(0, 0), new GridPoint(1, 0)));
    assertTrue(ch.accepts(pts(0, 0, 1, 1), new GridPoint(2, 1)));
    // Revisiting (0,0) is refused, so a chain never loops; (2,2) is refused next because it does
    // not touch (0,0).
    assertFalse(ch.accepts(pts(0, 0, 1, 1), new GridPoint(0, 0)));
    assertFalse(ch.accepts(pts(0, 0), new GridPoint(2, 2)));
    // Two balls are not a chain, so the selection is invalid.
    assertFalse(rt.finishSelection(1, 1, pts(0, 0, 1, 1)).valid);
    // a tutorial step takes only its own chain
    TutorialChainPlanner tutorial = new TutorialChainPlanner(pts(0, 0, 1, 1, 2, 2));
    tutorial.init(rt.board, rt.mapping);
    assertFalse(tutorial.isValid(pts(0, 0, 1, 1), new GridPoint(2, 1)));
    assertTrue(tutorial.isValid(pts(0, 0, 1, 1), new GridPoint(2, 2)));
    assertFalse(tutorial.canSelect(0, 0, pts(0, 0, 1, 1)));
    // Only the whole planned chain finishes: all three cells, here given in reverse, pass, while
    // two of them do not.
    assertTrue(tutorial.canSelect(0, 0, pts(2, 2, 1, 1, 0, 0)));
  }

  @Test
  public void piecesFallOntoObstaclesAndTheBoardRefills() {
    setup("moves 5\nscore 100", false,
        " e  b  c ",
        " a  = ###",
        " a  a  d ");
    // In column 0 the two a's below e are cleared, so e must fall two rows to (0,2); c at (2,0)
    // stands on ### and must not move.
    Board.Cell e = rt.board.getCell(0, 0);
    Board.Cell c = rt.board.getCell(2, 0);
    LevelRuntime.SelectionResult r = rt.finishSelection(1, 2, pts(0, 1, 0, 2, 1, 2));
    assertTrue(r.actions.stream().anyMatch(x -> x.cell == e && x.type == ActionType.MOVE && x.destX == 0 && x.destY == 2));
    assertFalse(r.actions.stream().anyMatch(x -> x.cell == c && x.type == ActionType.MOVE));
    assertTrue(full());
  }

  @Test
  public void longChainBringsABlasterThatClearsItsRow() {
    setup("moves 5\nscore 100", true,
        " a  a  a  a  a  a ",
        " b  c  d  e  b  c ",
        " c  d  e  b  c  d ");
    // Six a's along row 0, with blasters on, are long enough for a horizontal blast.
    List<GridPoint> chain = pts(0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0);
    assertEquals(TileDirection.HORIZONTAL, rt.chains.match(chain).path.blast.mode);
    Board.Cell last = rt.board.getCell(5, 0);
    LevelRuntime.SelectionResult r = rt.finishSelection(5, 0, chain);
    assertEquals(6, count(r.actions, ActionType.DESTROY));
    assertEquals(1, count(r.actions, ActionType.ADD_BLASTER));
    // The blaster is a new cell at the chain's last point (5,0), with a horizontal layer.
    assertNotSame(last, rt.board.getCell(5, 0));
    assertEquals(TileDirection.HORIZONTAL, rt.board.getCell(5, 0).getLayer());
    List<BaseAction> actions = new ArrayList<>();
    // Resolving fires the blaster across its row, so at least six more balls are destroyed before
    // the board refills.
    rt.resolveActions(actions);
    assertTrue(count(actions, ActionType.DESTROY) >= 6);
    assertTrue(full());
  }

  @Test
  public void clearsTakeSlimeAndHitBlockersAndBricks() {
    setup("moves 5\nobjective CLEAR_SLIME", false,
        "2= 5%  c ",
        " A  A  A ",
        " c  b  d ");
    // The three A cells make up the slime goal of 3; clearing them in one chain completes the
    // level.
    assertEquals(3, st.getGoal());
    LevelRuntime.SelectionResult r = rt.finishSelection(2, 1, pts(0, 1, 1, 1, 2, 1));
    assertEquals(3, st.getProgress());
    assertTrue(st.isLevelSuccess());
    assertEquals(1, count(r.actions, ActionType.HIT_BLOCKER));
    assertEquals(1, count(r.actions, ActionType.HIT_BRICK));
    // Each obstacle above the chain takes one hit: 2 falls to 1 and 5 falls to 4, and because both
    // remain, not every monster is cleared.
    assertEquals(1, rt.board.getObstacleValue(0, 0));
    assertEquals(4, rt.board.getObstacleValue(1, 0));
    assertFalse(r.allMonstersCleared);
    setup("moves 5\nscore 100", false,
        "1=  b  c ",
        " a  a  a ",
        " c  b  d ");
    // With a single obstacle of value 1, one hit removes it, so every monster is cleared.
    assertTrue(rt.finishSelection(2, 1, pts(0, 1, 1, 1, 2, 1)).allMonstersCleared);
  }

  @Test
  public void boardWithoutAChainIsShuffled() {
    setup("moves 5\nscore 100", false,
        " a  b  c  d ",
        " c  d  a  b ",
        " a  b  c  d ");
    // No two neighbours on this 4×3 board share a colour, so no three-ball chain exists.
    assertFalse(rt.hasChains());
    List<BaseAction> a = new ArrayList<>();
    rt.reshuffle(a);
    // One JUMP for each of the 12 balls.
    assertEquals(12, count(a, ActionType.JUMP));
    assertTrue(rt.hasChains());
    // Each ball must sit in cells[row][column] at its own coordinates after moving.
    for (Board.Cell ball : rt.board.getBalls()) assertSame(ball, rt.board.cells[ball.getRow()][ball.getColumn()]);
  }

  @Test
  public void inLevelBoostersAndTheBonusSpawn() {
    setup("moves 5\nscore 100", true,
        " a  b  a ",
        " b  a  b ",
        " c  c  d ");
    rt.activeBooster = Campaign.boosterOf(LevelTag.JOKER_COLOR);
    // While a booster is armed, chains are refused; a one-cell tap is handled as a booster use
    // instead, valid but not a move.
    assertFalse(rt.chains.accepts(pts(0, 2), new GridPoint(1, 2)));
    LevelRuntime.SelectionResult r = rt.finishSelection(0, 2, pts(0, 2));
    assertTrue(r.valid && !r.isMove);
    // Colour -1 marks the joker.
    assertEquals(-1, rt.board.getColorAt(0, 2).intValue());
    rt.activeBooster = Campaign.boosterOf(LevelTag.DELETE_ONE);
    assertEquals(1, count(rt.finishSelection(1, 1, pts(1, 1)).actions, ActionType.DESTROY));
    rt.activeBooster = Campaign.boosterOf(LevelTag.CLEAR_NEIGHBORS);
    r = rt.finishSelection(1, 1, pts(1, 1));
    // Clearing around the centre (1,1) of a 3×3 board takes all nine balls and scores nothing.
    assertEquals(9, count(r.actions, ActionType.DESTROY));
    assertEquals(0, r.score.score);
    rt.activeBooster = Campaign.boosterOf(LevelTag.SHUFFLE);
    assertEquals(9, count(rt.finishSelection(0, 0, pts()).actions, ActionType.JUMP));
    rt.activeBooster = null;
    List<BaseAction> a = new ArrayList<>();
    // With blasters enabled, a bonus spawn adds a blaster.
    rt.addBall(a, app.game.progress.spawn.Spawn.Type.BONUS, new GridPoint(0, 0));
    assertEquals(1, count(a, ActionType.ADD_BLASTER));
  }

  /** A player who plays chains under the diamonds brings every diamond of each diamond level down and out. */
  @Test
  public void diamondLevelsCanBeWon() throws Exception {
    for (Level level : packedLevels().values()) {
      if (level.getObjective() != ObjectiveType.DIAMONDS) continue;
      setup(level, true);
      List<BaseAction> changes = new ArrayList<>();
      rt.fillBoard(changes, false);
      // The ball tiles placed by the fill are passed to ensureMoves at difficulty 1 before play.
      rt.ensureMoves(rt.collectTiles(changes, EnumSet.of(PieceType.BALL), new HashSet<>()),
          new app.game.progress.difficulty.DifficultyPicker.DifficultyInfo(1f), true);
      // One hundred extra moves give the greedy player room, so a failure points at the level or
      // the rules rather than at the move limit.
      st.extraMoves = 100;
      while (!st.isLevelSuccess() && st.hasMovesLeft()) {
        List<GridPoint> best = bestChain(rt);
        GridPoint last = best.get(best.size() - 1);
        st.applySelectionResult(rt.finishSelection(last.column, last.row, best));
      }
      // On failure, the message shows the level number and the board as it was left.
      assertTrue("level " + level.number + "\n" + rt.board, st.isLevelSuccess());
    }
  }
}
