/*
 * Maps grid columns and rows to positions inside a rectangle. setBounds, directly or through
 * update, must run before the coordinate methods, since the cell sizes are only derived there.
 * Rows count down from the top: toY(0) is the lower edge of the top row, and getTop is the upper
 * edge.
 */
package app.game.board;

public class GridLayout {
    public final int columns;
    public final int rows;
    public float height;
    public float offsetY;
    public float offsetX;
    public float width;
    public float cellWidth;
    public float cellHeight;

    public GridLayout(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public float getTop() {
        return toY(-1.0F);
    }

    public void setBounds(float offsetX, float offsetY, float width, float height) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        // Zero columns or rows makes these divisions give infinite or NaN cell sizes.
        cellWidth = width / columns;
        cellHeight = height / rows;
    }

    public void update(float offsetX, float offsetY, float width, float height) {
        setBounds(offsetX, offsetY, width, height);
    }

    /** Recomputes the cell size from the current bounds. */
    public void update() {
        setBounds(offsetX, offsetY, width, height);
    }

    public void recalculate() {
        update();
    }

    /**
     * Cell centre relative to offsetX; for example, a width of 400 over 8 columns gives
     * getCellX(2) = 125.
     */
    public float getCellX(int col) {
        return (toX(col + 0.5F) - offsetX);
    }

    /**
     * Row centre relative to offsetY, measured down from the top of the rectangle.
     */
    public float getCellY(int row) {
        return (toY(row - 0.5F) - offsetY);
    }

    public float toX(float col) {
        return offsetX + col * cellWidth;
    }

    public float toY(float row) {
        return offsetY + height - cellHeight * row - cellHeight;
    }
}
