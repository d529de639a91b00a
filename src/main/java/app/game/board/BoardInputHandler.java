/*
 * Turns pointer positions into grid cells and runs a drag selection in three steps: beginSelection
 * starts it and seeds the first cell, extendSelection adds or undoes one neighbouring cell at a
 * time, and finishSelection passes the path to the LevelController and clears it. The dragging
 * flag gates extend and finish, so they do nothing until beginSelection has set it. The points
 * live in the SelectionActor's list, which rules checks before each addition and rescans through
 * markMatchedTiles after each change.
 */
package app.game.board;

import app.game.progress.Board;
import app.game.progress.GridPoint;
import app.game.progress.LevelController;
import com.zalnonex.shapeconnect.R;
import util.Checks;

import java.util.List;

/**
 * Handles user interaction with the game board.
 */
public class BoardInputHandler extends i.e.a.p.a.g_2 implements GameStage.StateSink {
	public final SelectionActor board;
	public final Board grid;
	public final LevelController rules;

	/**
	 * Set by beginSelection; cleared only when finishSelection completes without an exception.
	 */
	public boolean dragging = false;
	/**
	 * Checked only in beginSelection, so disabling mid-drag still lets the current drag extend and
	 * finish.
	 */
	public boolean enabled = true;


	public BoardInputHandler(SelectionActor board, LevelController rules) {
		this.board = board;
		this.rules = rules;

		grid = rules.levelState.board;
		Checks.checkArgument(grid != null, "Found null element: %s, %s, %s", Boolean.FALSE, false, grid == null);
	}

	@Override
	public boolean g(i.e.a.p.a.f_2 event, float x, float y, int pointer, int button) {
		// Returns true whether or not a drag actually started.
		beginSelection(x, y);
		return true;
	}

	@Override
	public void h(i.e.a.p.a.f_2 event, float x, float y, int pointer) {
		extendSelection(x, y);
	}

	@Override
	public void i(i.e.a.p.a.f_2 event, float x, float y, int pointer, int button) {
		finishSelection(x, y);
	}

	public void finishSelection(float x, float y) {
		if (!dragging) return;
		try {
			int tileX = columnAt(x);
			int tileY = rowAt(y);
			// rules sees the full path before the selection is cleared.
			rules.finishSelection(tileX, tileY, board.selection);
			board.clearSelection();
			dragging = false;
		}
		catch (RuntimeException ex) {
			// Runtime failures go to the level's crash handler with the crash toast instead of
			// propagating; the selection and dragging flag are left as they were.
			rules.handleLevelCrash(R.string.error_toast_level_crash, ex);
		}
	}

	public void extendSelection(float x, float y) {
		if (!dragging) return;
		boolean changed = true;
		if (board.selection.size() != 0) {
			SelectionActor selectionActor = board;
			GridLayout viewport = selectionActor.viewport;
			// Row is flipped: with l = 600 and 6 rows, y = 550 gives (600 - 550) * 6 / 600 = 0.5,
			// so tile row 0.
			float column = x * viewport.columns / selectionActor.k;
			float height = selectionActor.l;
			float row = (height - y) * viewport.rows / height;
			int tileX = (int) column;
			int tileY = (int) row;

			List<GridPoint> selection = selectionActor.selection;
			GridPoint last = selection.size() < 1 ? null : selection.get(selection.size() - 1);
			// Chebyshev distance, so diagonal neighbours count as 1; staying on the same cell (0)
			// or skipping cells (2+) is ignored. From (2,3), pointer cell (3,4) passes.
			int dist = Math.max(Math.abs(last.column - tileX), Math.abs(last.row - tileY));
			if (dist != 1) {
				return; // too big a step!
			}
			// Offset from the cell centre in cell units: column 2.3 gives tileX 2 and distX 0.2; a
			// cell is taken only when the pointer lies within 0.4 cells of its centre.
			float distX = tileX - column + .5f;
			float distY = tileY - row + .5f;
			final float TOUCH_RANGE = .4f;
			if (distY * distY + distX * distX > TOUCH_RANGE * TOUCH_RANGE) {
				return; // not close enough to the tile centre
			}

			// Second-to-last point; stepping back onto it pops the last point instead of adding.
			GridPoint isBackwards = board.selection.size() < 2 ? null :
					board.selection.get(board.selection.size() - 2);
			if (isBackwards != null && isBackwards.column == tileX && isBackwards.row == tileY) {
				// moving back onto the previous tile undoes the last step
				SelectionActor owner = board;
				Checks.checkState(!owner.selection.isEmpty(), "Cannot remove last element of empty selection");
				List<GridPoint> points = owner.selection;
				GridPoint removed = points.remove(points.size() - 1);
				owner.screen.getUiContext().play(owner.endColor);
				owner.setCellSelected(removed.column, removed.row, false);
			}
			else if (rules.isValidSelection(tileX, tileY, board.selection)) {
				board.addToSelection(tileX, tileY);
			}
			else {
				changed = false;
			}
		}
		else {
			changed = false;
		}
		if (changed) {
			rules.markMatchedTiles(board.selection);
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean beginSelection(float x, float y) {
		if (!dragging && enabled) {
			// The drag counts as started even if the first cell is rejected; the previous
			// selection is replaced only when it is valid.
			dragging = rules.selectionInProgress = true;
			int tileX = columnAt(x);
			int tileY = rowAt(y);
			if (rules.isValidSelection(tileX, tileY, board.selection)) {
				board.clearSelection();
				board.addToSelection(tileX, tileY);
				rules.markMatchedTiles(board.selection);
			}
		}
		return true;
	}

	public final int columnAt(float x) {
		// With board.k = 600 and width 6, x = 250 gives floor(2.5) = 2; negative x gives a
		// negative column.
		return (int) Math.floor(x / (board.k / grid.width));
	}

	public final int rowAt(float y) {
		// Flips y so row 0 is at the top: height 6, l = 600, y = 550 gives 6 - 1 - 5 = 0.
		return grid.height - 1 - (int) Math.floor(y / (board.l / grid.height));
	}
}
