/*
 * Holds a level grid of pieces plus per-square tile data. Pieces are Cell objects in
 * cells[row][col], where null means an empty square. TileInfo entries (count, highlighted, kind)
 * sit in a flat row-major array. The constructor builds BlockActor cells from the non-null
 * TileState entries and TileInfo from TileConfig, then requires at most 7 columns and 9 rows. Most
 * queries go through matches, which returns false out of bounds and tests the piece type (null
 * when empty) against a type set; the counts and lists scan the grid with it.
 */
package app.game.progress;

import app.game.board.BlockActor;
import app.game.geometry.Directions;
import app.game.model.TileConfig;
import app.game.model.CellKind;
import app.game.model.PieceType;
import app.game.model.TileDirection;
import app.game.model.TileState;
import util.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Board implements Iterable<Board.Cell>{
  /**
   * These sets feed matches. blockingTypes is the same instance as blockerOrBrickTypes. emptyTypes
   * holds only null, so it matches exactly the in-bounds squares with no piece.
   */
  public static final Set<PieceType> ballTypes = EnumSet.of(PieceType.BALL);
  public static final Set<PieceType> diamondTypes = EnumSet.of(PieceType.DIAMOND);
  public static final Set<PieceType> blockerTypes = EnumSet.of(PieceType.BLOCKER);
  public static final Set<PieceType> brickTypes = EnumSet.of(PieceType.BRICK);
  public static final Set<PieceType> blockerOrBrickTypes = EnumSet.of(PieceType.BLOCKER, PieceType.BRICK);
  public static final Set<PieceType> blockingTypes = blockerOrBrickTypes;
  public static final Set<PieceType> ballOrBlockerTypes = EnumSet.of(PieceType.BALL, PieceType.BLOCKER);
  public static final Set<PieceType> ballOrDiamondTypes = EnumSet.of(PieceType.BALL, PieceType.DIAMOND);
  public static final Set<PieceType> emptyTypes = Collections.singleton(null);

  public final Cell[][] cells;
  /**
   * Index is row * width + col, so with width 7 the square at col 3, row 2 is tiles[17].
   */
  public final TileInfo[] tiles;

  public final int width;
  public final int height;
  /** The width, as callers read it. */
  public final int columns;
  public final TileFactory factory;

  public interface TileFactory {
  }

  /**
   * When any block is non-null, factory must be a BlockActor.BlockFactory or the cast fails.
   * cellData needs at least one row, and the accessors index tiles with the width taken from
   * blocks, so both grids should be the same width.
   */
  public Board(TileState[][] blocks, TileConfig[][] cellData, TileFactory factory) {
    Cell[][] gridCells = new Cell[blocks.length][];
    for (int i = 0; i < blocks.length; ++i) {
      gridCells[i] = new Cell[blocks[i].length];
      for (int j = 0; j < blocks[i].length; ++j) {
        if (blocks[i][j] != null) {
          BlockActor.BlockFactory blockFactory = (BlockActor.BlockFactory) factory;
          BlockActor block = new BlockActor(blockFactory.uiFactory);
          gridCells[i][j] = block;
          block.blockData = blocks[i][j];
          block.column = j;
          block.row = i;
        }
      }
    }
    // The first row's length is used for every cellData row, so a shorter row throws
    // ArrayIndexOutOfBoundsException.
    int w = cellData[0].length;
    TileInfo[] tileData= new TileInfo[cellData.length * cellData[0].length];
    for (int i = 0; i < cellData.length; i++) {
      for (int j = 0; j < w; j++) {
        TileInfo info = new TileInfo();
        tileData[i * w + j] = info;
        info.count = cellData[i][j].count;
        info.kind = cellData[i][j].getKind();
      }
    }
    this.cells = gridCells;
    this.tiles = tileData;
    this.factory = factory;
    width = cells[0].length;
    columns = width;
    height = cells.length;
    // The check runs after all fields are set. An empty blocks array fails earlier, at cells[0].
    Checks.check(width <= 7 && height <= 9, "bad grid size: %s, %s", width, height);
  }

  /**
   * Unlike matches, this does no bounds check. Note the argument order (col, row) against the
   * array order [row][col].
   */
  public void clearCell(int col, int row) {
    cells[row][col] = null;
  }

  public Cell getCell(int col, int row) {
    return cells[row][col];
  }

  public boolean hasBall(int col, int row) {
    return matches(col, row, ballTypes);
  }

  public boolean hasBlocker(int col, int row) {
    return matches(col, row, blockerTypes);
  }

  public boolean isWall(int col, int row) {
    // No bounds check here; a square outside the grid throws or reads the wrong tile instead of
    // returning false.
    return tiles[row * width + col].kind == CellKind.WALL;
  }

  public boolean isMatchable(int col, int row) {
    return matches(col, row, ballOrDiamondTypes);
  }

  /**
   * Returns 0 for anything that is not a blocker or brick, including out-of-bounds squares.
   * Otherwise it returns the tile's health when set, else 1: a brick with health 3 gives 3, a
   * blocker without health gives 1.
   */
  public int getObstacleValue(int col, int row) {
    if (!matches(col, row, blockingTypes)) {
      return 0;
    }
    TileState tile = cells[row][col].getTile();
    return tile.hasHealth() ? tile.health : 1;
  }

    // adds overall brick hit points
    public int sumBrickHealth() {
    // health is read without a hasHealth check, unlike getObstacleValue.
    int total = 0;
    for (Cell cell : getCellsOfTypes(brickTypes)) {
      total += cell.getTile().health;
    }
    return total;
  }

  public int sumTileCounts() {
    int sum = 0;
    for (int i = 0; i < height * width; i++) {
      sum += tiles[i].count;
    }
    return sum;
  }


    /**
     * Works in two passes: it clears highlighted on every tile, then sets the layer of every ball
     * to null. Pieces and colors stay in place. A null layer is not FIELD, so these balls are then
     * counted by getNonFieldCells.
     */
    public void clearBalls() {
    for (int i = 0; i < height * width; i++) {
      tiles[i].highlighted = false;
    }
    for (int row = 0; row < cells.length; row++) {
      for (int column = 0; column < cells[row].length; column++) {
        if (cells[row][column] != null && cells[row][column].getType() == PieceType.BALL) {
          cells[row][column].setLayer(null);
        }
      }
    }
  }

    public int countBricks() {
    return countMatching(brickTypes);
  }

  /**
   * Returns null when the square holds no ball or the ball has no color.
   */
  public Integer getColorAt(int col, int row) {
    if (!matches(col, row, ballTypes)) {
      return null;
    }
    TileState tile = cells[row][col].getTile();
    return tile.hasColor() ? Integer.valueOf(tile.color) : null;
  }


  /**
   * For each direction, takes the neighbouring point from the PointGrid and skips it when it is
   * missing or has no color. A neighbour of the same color is added. With includeBlockers, a
   * neighbour is also added when either color is -1: color 2 next to -1 is added, color 2 next to
   * 3 is not. An empty list comes back when the start has no color.
   */
  public List<GridPoint> getConnectedBalls(PointGrid grid, GridPoint point, boolean includeBlockers) {
    Integer color = getColorAt(point.column, point.row);
    if (color == null) {
      return Collections.emptyList();
    }
    List<GridPoint> connected = new ArrayList<GridPoint>();
    for (Directions.Direction dir : Directions.DIRECTIONS) {
        GridPoint next = grid.pointAtOrNull(point.column + dir.dx, point.row + dir.dy);
        if (next == null) {
            continue;
        }
        Integer targetColor = getColorAt(next.column, next.row);
      if (targetColor == null) {
        continue;
      }
      if (color.equals(targetColor)) {
        connected.add(next);
      } else if (includeBlockers && (color.intValue() == -1 || targetColor.intValue() == -1)) {
        connected.add(next);
      }
    }
    return connected;
  }

    @Override
    public Iterator<Cell> iterator() {
        return new BoardCellIterator(this);
    }

    /**
     * This counts tiles with count > 0; it does not read the highlighted flag.
     */
    public int countHighlighted() {
    int count = 0;
    for (int i = 0; i < height * width; i++) {
      if (tiles[i].count > 0) {
        count++;
      }
    }
    return count;
  }

  public int countDiamonds() {
    int count = 0;
    for (int row = 0; row < cells.length; row++) {
      for (int column = 0; column < cells[row].length; column++) {
        if (cells[row][column] != null && cells[row][column].getType() == PieceType.DIAMOND) {
          count++;
        }
      }
    }
    return count;
  }

  public List<Cell> getDiamonds() {
    return getCellsOfTypes(diamondTypes);
  }

  /**
   * Scans in row-major order using the first row's length. With emptyTypes the result holds null
   * entries, since getCell returns null for empty squares.
   */
  public final List<Cell> getCellsOfTypes(Set<PieceType> types) {
    List<Cell> cells = new ArrayList<Cell>();
    for (int row = 0; row < this.cells.length; row++) {
      for (int column = 0; column < this.cells[0].length; column++) {
        if (matches(column, row, types)) {
          cells.add(getCell(column, row));
        }
      }
    }
    return cells;
  }

  public List<Cell> getBalls() {
    return getCellsOfTypes(ballTypes);
  }

  /**
   * Any layer other than FIELD counts, including null.
   */
  public List<Cell> getNonFieldCells() {
    ArrayList<Cell> cells = new ArrayList<Cell>();
    for (Cell cell : getBalls()) {
      if (cell.getLayer() != TileDirection.FIELD) {
        cells.add(cell);
      }
    }
    return cells;
  }

  public TileInfo getTileInfo(int col, int row) {
    return tiles[row * width + col];
  }

  /*
   * The members below are the ones above under the names their callers read.
   */

  public TileInfo getTile(int col, int row) {
    return getTileInfo(col, row);
  }

  public List<Cell> getCells() {
    return getBalls();
  }

  public Integer getColor(int col, int row) {
    return getColorAt(col, row);
  }

  public void clearMarks() {
    clearBalls();
  }

  public void clear(int col, int row) {
    clearCell(col, row);
  }

  /**
   * Only the inverse of isWall; occupancy is not checked.
   */
  public boolean isPlayable(int col, int row) {
    return !isWall(col, row);
  }

  /**
   * True for out-of-bounds squares as well, because isEmpty is false there.
   */
  public boolean isOccupied(int col, int row) {
    return !isEmpty(col, row);
  }

  public final int countMatching(Set<PieceType> types) {
    int count = 0;
    for (int row = 0; row < this.cells.length; row++) {
      for (int column = 0; column < this.cells[0].length; column++) {
        if (matches(column, row, types)) {
          count++;
        }
      }
    }
    return count;
  }

  /**
   * The square must hold a ball or the check fails. The tile is rebuilt through its builder with
   * the new color and set back on the same cell.
   */
  public void setBallColor(GridPoint point, int color) {
    int c = point.column;
    int r = point.row;
      Checks.check(matches(c, r, ballTypes), "cannot set color on non-ball");
    Cell cell = cells[r][c];
    TileState.ProtoBuilder builder = cell.getTile().toBuilder();
    builder.setColor(color);
    cell.setTile(builder.build());
  }

  @Override public String toString() {
    Map<TileDirection, Character> symbols = Symbols.symbols;
    StringBuilder sb = new StringBuilder();
    for (int row = 0; row < height; row++) {
      for (int column = 0; column < width; column++) {
        Cell cell = cells[row][column];
        TileState data = cells[row][column] == null ? null : cells[row][column].getTile();
        String str;
        TileInfo tile = tiles[width * row + column];
        // For an empty square: a positive count gives the count (blank when it is 1) followed by
        // "S ", so 1 gives " S " and 3 gives "3S ". Otherwise a wall gives "###" and anything else
        // gives three spaces.
        if (data == null) {
            if (tile.count > 0) {
                String pre = " ";
                if (tile.count != 1) {
                    pre = "" + tile.count;
              }
              str = pre + "S ";
            } else if (tile.kind == CellKind.WALL) {
              str = "###";
            } else {
              str = "   ";
            }
        } else if (data.getType().equals(PieceType.BALL)) {
            Checks.check(data.hasColor(), "Missing color");
            int color = data.color;
            char c;
            // Color -1 shows as 'x'. Other colors show as 'a' plus the color capped at 25, so 2
            // gives 'c'. Color 18 would give 's', which the check rejects because "S" marks
            // counted empty squares.
            if (color == -1) {
                c = 'x';
            } else {
                c = (char) 'a';
                c += Math.min(color, 25);
                Checks.check(c != Character.toLowerCase('S'), "Not slime");
            }
            if (tile.count > 0) {
                c = Character.toUpperCase(c);
            }
          // The letter is uppercased when the tile count is positive, and the third character
          // comes from the symbol map for the cell's layer.
          str = " " + Character.toString(c) + symbols.get(cell.getLayer());
        } else if (data.getType().equals(PieceType.BLOCKER)) {
          str = Symbols.symbolFor(data) + "= ";
        } else if (data.getType().equals(PieceType.DIAMOND)) {
          str = " $ ";
        } else if (data.getType().equals(PieceType.BRICK)) {
          str = Symbols.symbolFor(data) + "% ";
        } else {
          // Any piece type not handled above throws here.
          throw new IllegalStateException("Unknown type: " + data.getType());
        }
        sb.append(str);
      }
      if (row < height - 1) {
        sb.append("\n");
      }
    }
    return sb.toString();
  }

    /**
     * Every row is measured by the first row's length.
     */
    public boolean isInBounds(int col, int row) {
        return col >= 0 && col < cells[0].length && row >= 0 && row < cells.length;
    }

    public boolean isEmpty(int col, int row) {
        return matches(col, row, emptyTypes);
    }

    /**
     * An out-of-bounds square returns false for any set, even emptyTypes.
     */
    public boolean matches(int col, int row, Set<PieceType> types) {
        if (!isInBounds(col, row)) {
            return false;
        }
        Cell cell = cells[row][col];
        return types.contains(cell == null ? null : cell.getTile().getType());
    }

    /**
     * The default getBall/setBall and getContent/setContent methods are aliases of
     * getTile/setTile.
     */
    public interface Cell {
        void setOverlay(TileDirection overlay);

        void setLayer(TileDirection layer);

        PieceType getType();

        int getRow();

        int getColumn();

        void setTile(TileState data);

        TileDirection getLayer();

        void setColumn(int column);

        TileState getTile();

        void setFalling(boolean falling);

        void setMarked(boolean marked);

        void setRow(int row);

        default TileState getBall() {
            return getTile();
        }

        default void setBall(TileState ball) {
            setTile(ball);
        }

        default TileState getContent() {
            return getTile();
        }

        default void setContent(TileState content) {
            setTile(content);
        }
    }


    /**
     * highlighted is set by BoardListener and cleared by clearBalls. A positive count is what
     * toString and countHighlighted treat as marked.
     */
    public static class TileInfo {
        public int count;
        public boolean highlighted;
        public CellKind kind;
    }
}
