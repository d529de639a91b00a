// Stand-in for the engine's Table: lays its cells out in rows and columns, with padding, fixed sizes,
// expand, fill and alignment, and an optional background.
package i.e.a.p.a.k;

import i.e.a.p.a.b.Align;

public class t extends b0 {
    /** The cells, in order. */
    public final i.e.a.q.a<b> F = new i.e.a.q.a<>();
    /** Defaults for every cell. */
    public final b G = new b();
    public b rowDefaults;
    public i.e.a.p.a.l.g_2 background;
    public float padTop, padLeft, padBottom, padRight;
    private float[] columnWidths = new float[0], rowHeights = new float[0];

    /** A table takes no touch itself, only its children do. */
    public t() {
        f = i.e.a.p.a.i_2.childrenOnly;
    }

    /** Adds an actor in a new cell. */
    @SuppressWarnings("unchecked")
    public <T extends i.e.a.p.a.b> b<T> w0(T actor) {
        b<T> cell = new b<>();
        cell.actor = actor;
        cell.set(G);
        if (rowDefaults != null) cell.set(rowDefaults);
        F.a(cell);
        if (actor != null) d0(actor);
        e();
        return cell;
    }

    /** Ends the row; the returned cell holds defaults for the next row's cells. */
    public b K0() {
        if (F.b > 0) F.get(F.b - 1).endRow = true;
        rowDefaults = new b();
        e();
        return rowDefaults;
    }

    /** Background. */
    public void L0(i.e.a.p.a.l.g_2 background) {
        // Setting a background leaves the padding as it was; libGDX Table pads by the drawable's
        // border sizes unless padding is set.
        this.background = background;
        e();
    }

    public void G0(float pad) {
        padBottom = pad;
        e();
    }

    public void H0(float pad) {
        padLeft = pad;
        e();
    }

    public void I0(float pad) {
        padRight = pad;
        e();
    }

    public void J0(float pad) {
        padTop = pad;
        e();
    }

    /** Removes all children and cells. */
    public void j0() {
        F.clear();
        rowDefaults = null;
        clearChildren();
    }

    @Override
    public boolean o0(i.e.a.p.a.b actor) {
        if (!super.o0(actor)) return false;
        for (Object cell : F.snapshot()) {
            if (((b) cell).actor == actor) ((b) cell).actor = null;
        }
        return true;
    }

    /** Places cells in columns and rows and sizes them from their preferred sizes. */
    private void computeSize() {
        int columns = 0, rows = 0, column = 0;
        for (b cell : F) {
            cell.column = column;
            cell.row = rows;
            column += cell.span();
            columns = Math.max(columns, column);
            if (cell.endRow) {
                column = 0;
                rows++;
            }
        }
        if (column > 0) rows++;
        columnWidths = new float[columns];
        rowHeights = new float[rows];
        for (b cell : F) {
            if (cell.span() == 1) columnWidths[cell.column] = Math.max(columnWidths[cell.column], cell.width());
            rowHeights[cell.row] = Math.max(rowHeights[cell.row], cell.height());
        }
        // A spanning cell wider than its columns widens them evenly.
        for (b cell : F) {
            if (cell.span() == 1) continue;
            float extra = cell.width() - sum(columnWidths, cell.column, cell.span());
            if (extra > 0) for (int c = 0; c < cell.span(); c++) columnWidths[cell.column + c] += extra / cell.span();
        }
    }

    private static float sum(float[] values, int start, int count) {
        float sum = 0;
        for (int i = start; i < start + count && i < values.length; i++) sum += values[i];
        return sum;
    }

    @Override
    public float i() {
        computeSize();
        float width = sum(columnWidths, 0, columnWidths.length) + padLeft + padRight;
        return background == null ? width : Math.max(width, background.a());
    }

    @Override
    public float c() {
        computeSize();
        float height = sum(rowHeights, 0, rowHeights.length) + padTop + padBottom;
        return background == null ? height : Math.max(height, background.b());
    }

    @Override
    public void j() {
        computeSize();
        // Space beyond the preferred size goes to expanded columns and rows, else centres the cells;
        // cells larger than the table overflow it evenly on both sides, as in the engine.
        float extraWidth = k - padLeft - padRight - sum(columnWidths, 0, columnWidths.length);
        float extraHeight = l - padTop - padBottom - sum(rowHeights, 0, rowHeights.length);
        boolean[] expandColumns = new boolean[columnWidths.length], expandRows = new boolean[rowHeights.length];
        int expandedColumns = 0, expandedRows = 0;
        for (b cell : F) {
            if (cell.r != null && cell.r > 0 && !expandColumns[cell.column]) {
                expandColumns[cell.column] = true;
                expandedColumns++;
            }
            if (cell.s != null && cell.s > 0 && !expandRows[cell.row]) {
                expandRows[cell.row] = true;
                expandedRows++;
            }
        }
        if (extraWidth > 0 && expandedColumns > 0) {
            // Every expanded column gets an equal share; libGDX Table splits the extra by expand
            // weight, so expandX(2) beside expandX(1) would get two thirds there.
            for (int c = 0; c < columnWidths.length; c++) if (expandColumns[c]) columnWidths[c] += extraWidth / expandedColumns;
            extraWidth = 0;
        }
        if (extraHeight > 0 && expandedRows > 0) {
            for (int r = 0; r < rowHeights.length; r++) if (expandRows[r]) rowHeights[r] += extraHeight / expandedRows;
            extraHeight = 0;
        }
        float left = padLeft + extraWidth / 2, top = l - padTop - extraHeight / 2;
        for (b cell : F) {
            if (cell.actor == null) continue;
            float cellX = left + sum(columnWidths, 0, cell.column), cellWidth = sum(columnWidths, cell.column, cell.span());
            float cellTop = top - sum(rowHeights, 0, cell.row), cellHeight = rowHeights[cell.row];
            float areaX = cellX + cell.value(cell.l), areaWidth = cellWidth - cell.value(cell.l) - cell.value(cell.m);
            float areaY = cellTop - cellHeight + cell.value(cell.k), areaHeight = cellHeight - cell.value(cell.k) - cell.value(cell.n);
            float width = cell.o != null ? areaWidth * cell.o : Math.min(cell.width() - cell.value(cell.l) - cell.value(cell.m), areaWidth);
            float height = cell.p != null ? areaHeight * cell.p : Math.min(cell.height() - cell.value(cell.k) - cell.value(cell.n), areaHeight);
            int align = cell.q == null ? Align.center : cell.q;
            float x = (align & Align.left) != 0 ? areaX : (align & Align.right) != 0 ? areaX + areaWidth - width : areaX + (areaWidth - width) / 2;
            float y = (align & Align.bottom) != 0 ? areaY : (align & Align.top) != 0 ? areaY + areaHeight - height : areaY + (areaHeight - height) / 2;
            cell.actor.O(x, y, width, height);
            validate(cell.actor);
        }
    }

    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
        v0();
        // The background is drawn with whatever colour the batch holds; libGDX Table first tints
        // the batch with the table's colour and parentAlpha.
        if (background != null) background.f(batch, i_3, j, k, l);
        super.D(batch, parentAlpha);
    }
}
