/*
 * Keeps the player's selected grid points and draws them as connected line segments, tinted with
 * the first cell's colour. addToSelection and clearSelection keep each block's highlighted flag in
 * step with the list through setCellSelected, and adding plays the select sound; BoardInputHandler
 * drives these calls and plays the deselect sound itself when undoing a step.
 */
package app.game.board;

import app.core.engine.Engine;
import app.game.progress.Board;
import app.game.progress.GridPoint;
import app.scene.BaseStage;
import app.ui.levels.GameScene;
import app.ui.levels.SharedAssets;
import util.Checks;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the current player-selection.
 */
public class SelectionActor extends i.e.a.p.a.b
{
	public final GridLayout viewport;

	public SelectionActor(UiFactory ui, Board board, GridLayout viewport)
	{
		screen = ui;
		this.viewport = viewport;
		this.board = board;

		GameScene scene = (GameScene) ui;
		// D casts renderer to SharedAssets, so it must stay that type.
		renderer = new SharedAssets(scene);

		selection = new ArrayList<>();

		// startColor and endColor hold the select and deselect sound events.
		LevelData.SoundSet info = ui.objectives.sounds;
		startColor = info.select;
		endColor = info.deselect;
	}

	public final Board board;
	public final UiFactory screen;
	public final List<GridPoint> selection;

	public final SelectionRenderer renderer;
	public final BaseStage.SoundEvent startColor, endColor;

	@Override
	public final void D(i.e.a.l.r.a batch, float parentAlpha) {
		// Draw actual selection-borders
		if (selection.size() > 0) {
			List<GridPoint> selection = this.selection;
			SelectionRenderer renderer = this.renderer;
			Board.Cell firstCell = board.getCell(selection.get(0).column, selection.get(0).row);
			int c;
			// A first cell without colour gives c = -1 and the default selection colour; otherwise
			// the skin colour at index c is used.
			if (!firstCell.getContent().hasColor()) {
				c = -1;
			} else {
				c = firstCell.getTile().color;
			}
			SharedAssets assets = (SharedAssets) renderer;
			i.e.a.l.a color;
			if (c < 0) {
				color = SharedAssets.DEFAULT_SELECTION_COLOR;
			} else {
				UiFactory ui = assets.owner;
				StarPalette skin = ui.getBoardFactory();
				color = c == -1 ? StarPalette.DEFAULT_COLOR : skin.colors[c];
			}
			assets.tint.e(color);
			i.e.a.l.a tint = assets.tint;
			tint.d = .3f;
			i.e.a.l.r.l_2 batcher = (i.e.a.l.r.l_2) batch;
			batcher.x(tint);
			float lastx = -1, lasty = -1;
			for (int i = 0; i < selection.size(); i++) {
				GridPoint p = selection.get(i);
				float x = this.viewport.getCellX(p.column), y = this.viewport.getCellY(p.row);

				// The first point has no predecessor, so segments start at the second point and
				// are drawn only when the previous point lies within 0..k and 0..l.
				if (lastx >= 0 && lasty >= 0 && lastx < k && lasty < l) {
					// draw a line segment from the previous point to this one
					SharedAssets lineAssets = (SharedAssets) this.renderer;
					// Each segment is centred on the midpoint, 20 units thick, rotated about its
					// centre. From (100,100) to (200,100): length 100, angle 0, drawn from x 100,
					// y 90.
					float length = (float) Math.hypot(lastx - x, lasty - y);
					float halfLength = length / 2;
					float angle = (float) Math.toDegrees(Math.atan2(y - lasty, x - lastx));
					batcher.s(lineAssets.region, (lastx + x) / 2 - halfLength, (lasty + y) / 2 - 10,
							halfLength, 10, length, 20, 1, 1, angle);
				}

				lastx = x;
				lasty = y;
			}
			((i.e.a.j.a.l_2) Engine.graphics).c();
		}
	}

	public void addToSelection(int x, int y) {
		selection.add(new GridPoint(x, y));
		// UI
		screen.getUiContext().play(startColor);
		setCellSelected(x, y, true);
	}

	public void clearSelection() {
		// Null points are skipped with a warning; the list is cleared regardless.
		for (GridPoint p : selection) {
			if (p == null) {
				Checks.warn("p is null -> this might cause a dot to not be deselected");
			}
			if (p == null) continue;
			setCellSelected(p.column, p.row, false);
		}
		selection.clear();
	}

	public final void setCellSelected(int x, int y, boolean value) {
		// Cells are indexed [y][x]; an empty cell is ignored, and indices outside the array throw.
		Board.Cell cell = board.cells[y][x];
		if (cell == null) return;
		BlockActor block = ((BlockActor) cell);
		// Acts only when the state changes, so repeated calls are no-ops. Selecting stores the
		// block's i_3 and j in scaleX and scaleY, which deselecting uses as the moveTo target
		// after calling p.
		if (value != block.highlighted) {
			block.highlighted = value;
			block.falling = value;
			if (value) {
				block.scaleX = block.i_3;
				block.scaleY = block.j;
				GameScene scene = (GameScene) block.blockAssets;
				block.n(Engine.delay(.0f));
			}
			else {
				block.p();
				block.n(Engine.moveTo(block.scaleX, block.scaleY));
			}
		}
	}

	@Override
	public void m(float delta) {
		super.m(delta);
	}

	public interface SelectionRenderer {}
}
