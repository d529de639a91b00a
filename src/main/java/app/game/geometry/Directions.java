/*
 * Holds two fixed enums and their cached arrays for walking a cell's neighbours.
 */
package app.game.geometry;

/**
 * Steps to the eight neighbours of a board cell (rows grow downward) plus the cell itself, and the
 * four quarters a wall cell is drawn from.
 */
public final class Directions {
  /**
   * Declaration order sets bit and the DIRECTIONS slice. CENTER must stay first, and bit runs from
   * 0 for CENTER to 8 for DOWN_LEFT.
   */
  public enum Direction {
    CENTER(0, 0), LEFT(-1, 0), UP_LEFT(-1, -1), UP(0, -1), UP_RIGHT(1, -1), RIGHT(1, 0), DOWN_RIGHT(1, 1),
    DOWN(0, 1), DOWN_LEFT(-1, 1);

    public final int dx;
    public final int dy;
    /** Bit of this direction in a neighbour mask. */
    public final int bit = ordinal();

    Direction(int dx, int dy) {
      this.dx = dx;
      this.dy = dy;
    }
  }

  /**
   * A quarter of a cell: its x half (xIndex), its y half (1 - axis, 0 being the lower one), and the
   * side, corner and side neighbours that meet there.
   */
  public enum Edge {
    /**
     * Going around the cell, each edge's second direction is the next edge's first. BOTTOM_LEFT
     * ends at DOWN, where BOTTOM_RIGHT starts, and the chain continues through RIGHT, UP and LEFT.
     * EDGES keeps declaration order, not this rotation.
     */
    BOTTOM_LEFT(Direction.LEFT, Direction.DOWN_LEFT, Direction.DOWN, 0, 1),
    BOTTOM_RIGHT(Direction.DOWN, Direction.DOWN_RIGHT, Direction.RIGHT, 1, 1),
    TOP_LEFT(Direction.UP, Direction.UP_LEFT, Direction.LEFT, 0, 0),
    TOP_RIGHT(Direction.RIGHT, Direction.UP_RIGHT, Direction.UP, 1, 0);

    public final Direction first;
    public final Direction corner;
    public final Direction second;
    public final int xIndex;
    public final int axis;

    Edge(Direction first, Direction corner, Direction second, int xIndex, int axis) {
      this.first = first;
      this.corner = corner;
      this.second = second;
      this.xIndex = xIndex;
      this.axis = axis;
    }
  }

  /** The eight neighbours, CENTER left out. */
  public static final Direction[] DIRECTIONS = java.util.Arrays.copyOfRange(Direction.values(), 1, 9);
  public static final Edge[] EDGES = Edge.values();
}
