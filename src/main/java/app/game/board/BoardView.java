/*
 * Draws the board from a Board model. D paints floor tiles, repeats the top row upward for
 * negative rows while gridToY stays below b_3.l minus 130, adds slime overlays, then lays wall
 * sprites over and around the board, and finally draws child actors. b0 fits the shared GridLayout
 * to this actor's bounds, sizes the wall sprites to one cell and sends every block actor to its
 * cell with a move action. Pixel positions all come from that GridLayout, so drawing lands in
 * place only after b0 has run.
 */
package app.game.board;

import app.core.engine.Engine;
import app.game.geometry.Directions;
import app.game.geometry.Directions.Direction;
import app.game.geometry.Directions.Edge;
import app.game.progress.Board;
import app.game.progress.PointGrid;
import app.game.model.CellKind;
import app.scene.BaseStage;
import util.Checks;

/**
 * Maps a `Board` data-model to its visual representation and renders it.
 */
public class BoardView extends i.e.a.p.a.e_2 {
	public final Board board;
	public final UiFactory screen;
	public final GridLayout viewport;
	public final SpriteState wallRenderer;
	public StarPalette skin;
	public final BaseStage stage;
	/**
	 * Added as a child in the constructor, so super.D at the end of D draws it above tiles and
	 * walls.
	 */
	public final i.e.a.p.a.e_2 boardGroup = new i.e.a.p.a.e_2();
	public PointGrid boardModel;

	public BoardView(UiFactory screen, Board board) {
		this.screen = screen;
		this.stage = screen.getUiContext();
		this.skin = screen.getBoardFactory();
		this.board = board;
		this.viewport = new GridLayout(board.width, board.height);
		wallRenderer = new SpriteState(stage, skin.wallRegionName);

		boardGroup.f = i.e.a.p.a.i_2.childrenOnly;
		boardModel = new PointGrid(board);
		d0(boardGroup);
	}

	@Override
	public void D(i.e.a.l.r.a batch, float parentAlpha) {
		Board board = this.board;
		int columnCount = board.width;
		int rowCount = board.height;
		i.e.a.l.r.l_2 batcher = (i.e.a.l.r.l_2) batch;

		// Counts batcher.r before and after tiles and slime; more than 5 new calls is reported,
		// since these textures are expected to share one image.
		final int EXPECTED_RENDER_CALLS = 5;
		final int startRenderCallCount = batcher.r;

		// repeat the top row of tiles above the board
		for (int y = -1; gridToY(y) < b_3.l - 130f; y--) {
			for (int x = 0; x < columnCount; x++) {
				Board.TileInfo tile = board.getTile(x, 0);
				drawTile(batch, parentAlpha, tile, x, y);
			}
		}

		for (int y = 0; y < rowCount; y++) {
			for (int x = 0; x < columnCount; x++) {
				Board.TileInfo tile = board.getTile(x, y);
				drawTile(batch, parentAlpha, tile, x, y);
				int slimeCount = tile.count;
				if (slimeCount > 0) {
					// Counts above 2 fail the check; 1 uses "slime", 2 uses "slime-hard".
					Checks.checkArgument(slimeCount <= 2, "slimeCount > MAX_SLIME_COUNT: %s", slimeCount);

					StarPalette skin = this.skin;
					int count = tile.count;
					Checks.checkArgument(count >= 1 && count <= 2, "bad slime count %s", count);
					i.e.a.l.r.n_2 image;
					if (count == 1) {
						image = skin.assets.getRegion("slime");
					} else {
						if (count != 2) {
							throw new IllegalStateException("No image for slimeCount: " + count);
						}
						image = skin.assets.getRegion("slime-hard");
					}
					float rx = gridToX(x), ry = gridToY(y);
					batcher.r(image, rx, ry, viewport.cellWidth, viewport.cellHeight);
				}
			}
		}
		final int endRenderCallCount = batcher.r;
		if (!(endRenderCallCount <= startRenderCallCount + EXPECTED_RENDER_CALLS)) {
			Checks.reportError("Unexpected increase in render calls during board/slime rendering. Please make sure all board/wall/slime textures are in the same image-file.");
		}

		batcher.w(1, 1, 1, parentAlpha);
		int columnCountTotal = columnCount;
		int rowCountTotal = rowCount;
		// Extra wall columns to the left and right of the board.
		int wallLayersH = (int) Math.ceil(i_3 / viewport.cellWidth);
		int wallLayersV = (int) Math.ceil(j / viewport.cellHeight);

		// Draw wall rows above the board.
		final int offscreenTopRows = 1;
		// Uses the same upward stop condition as the repeated tile rows, so walls cover exactly
		// those rows.
		for (int y = -offscreenTopRows; gridToY(y) < b_3.l - 130f; y--) {
			for (int x = -wallLayersH; x < columnCountTotal + wallLayersH; x++) {
				drawWall(batch, parentAlpha, x, y);
			}
		}

		// draw walls on and below the board
		int rowCountWithWallDeco;
		// Walls also extend wallLayersV rows below the last board row.
		rowCountWithWallDeco = rowCountTotal + wallLayersV;
		for (int y = 0; y < rowCountWithWallDeco; y++) {
			for (int x = -wallLayersH; x < columnCountTotal + wallLayersH; x++) {
				drawWall(batch, parentAlpha, x, y);
			}
		}

		super.D(batch, parentAlpha);
	}

	@Override
	public void b0() {
		final float w = k;
		final float h = l;
		viewport.setBounds(i_3, j, w, h);
		boardGroup.O(0, 0, w, h);

		/// wall-sprites
		SpriteState walls = wallRenderer;
		walls.width = viewport.cellWidth;
		walls.height = viewport.cellHeight;

		// Lay out the block actors on the grid.
		for (Board.Cell cell : board) {
			// Every Board cell is cast to BlockActor, so the board must hold only BlockActor
			// cells.
			BlockActor e = (BlockActor) cell;
			e.W(viewport.cellWidth, viewport.cellHeight);
			i.e.a.p.a.j.g_2 move = Engine.moveTo(columnX(e.column), rowY(e.row));
			i.e.a.p.a.j.d_2 action = Engine.action(i.e.a.p.a.j.a.class);
			action.d = move;
			e.n(action);
			e.S(1);
		}
	}

	public float columnX(int column) {
		return columnToX(column);
	}

	public float rowY(int row) {
		return rowToY(row);
	}

	public final void drawTile(i.e.a.l.r.a batch, float alpha, Board.TileInfo tile, int x, int y) {
		setTileTint(batch, alpha, x, y);
		CellKind kind = tile.kind;
		// WALL tiles draw nothing here. Ordinal 0 uses a checkerboard floor region; ordinal 1 uses
		// region 8 of the wall set; any other kind yields a null image. Math.abs handles rows
		// above the board: x 0, y -1 gives -1 % 2 = -1, index 1.
		if (kind != CellKind.WALL) {
			StarPalette skin = this.skin;
			int ordinal = kind.ordinal();
			i.e.a.l.r.n_2 image = ordinal != 0
					? (ordinal != 1 ? null : (i.e.a.l.r.n_2) skin.assets.getRegions(skin.wallRegionName).get(8))
					: skin.assets.getRegion(skin.tileRegionNames[Math.abs((x + y) % 2)]);
			float rx = gridToX(x), ry = gridToY(y);
			((i.e.a.l.r.l_2) batch).r(image, rx, ry, viewport.cellWidth, viewport.cellHeight);
		}
	}

	public final void drawWall(i.e.a.l.r.a batch, float alpha, int x, int y) {
		setTileTint(batch, alpha, x, y);
		// Rows above the board reuse row 0's wall layout by clamping y.
		int boundedY = y < 0 ? 0 : y;
		if (board.isInBounds(x, boundedY) && !board.isWall(x, boundedY)) {
			// No wall on a board cell that isn't a wall.
			return;
		}
		// Iterate the neighbors
		int mask = 0;
		// Sets a bit for each direction whose neighbour is off the board or a wall; neighbour rows
		// above the board are clamped to row 0 as well.
		for (int i = 0; i < DIRECTIONS.length; i++) {
			Direction dir = DIRECTIONS[i];
			int nx = x + dir.dx;
			int ny = y + dir.dy;
			if (ny < 0) ny = 0;
			if (!board.isInBounds(nx, ny) || board.isWall(nx, ny)) {
				mask |= 1 << dir.bit;
			}
		}

		SpriteState walls = wallRenderer;
		final float posX = gridToX(x);
		final float posY = gridToY(y);
		// xs and ys hold the cell's start, middle and end, so each edge draws one half-cell quad.
		float[] xs = walls.xs;
		xs[0] = posX;
		float cellW = walls.width;
		xs[1] = cellW / 2 + posX;
		xs[2] = posX + cellW;
		float[] ys = walls.ys;
		ys[0] = posY;
		float cellH = walls.height;
		ys[1] = cellH / 2 + posY;
		ys[2] = posY + cellH;

		for (Edge edge : Directions.EDGES) {
			int center = SpriteState.hasBit(mask, Direction.CENTER) ? 1 : 0;
			int first = SpriteState.hasBit(mask, edge.first) ? 1 : 0;
			int corner = SpriteState.hasBit(mask, edge.corner) ? 1 : 0;
			int second = SpriteState.hasBit(mask, edge.second) ? 1 : 0;
			// the sprite index is built from the edge and its neighbour bits
			i.e.a.l.r.n_2 r = walls.regions.get(((((edge.ordinal() << 1) + center << 1) + first << 1) + corner << 1) + second);

			float x0 = walls.xs[edge.xIndex];
			float x1 = walls.xs[edge.xIndex + 1];
			// Picks the lower or upper half of the cell from the edge's axis.
			int y_axis = 1 - edge.axis;
			float y0 = walls.ys[y_axis];
			float y1 = walls.ys[y_axis + 1];
			float w = x1 - x0;
			float h = y1 - y0;

			if (y0 + h != y1) {
				throw new IllegalStateException(y0 + h + " vs. " + y1);
			}

			((i.e.a.l.r.l_2) batch).r(r, x0, y0, w, h);
		}
	}

	/**
	 * @param column - usually >= 0.
	 */
	public float columnToX(int column) {
		return viewport.getCellX(column);
	}

	/**
	 * @param row - usually >= 0.
	 */
	public float rowToY(int row) {
		return viewport.getCellY(row);
	}

	/**
	 * @param x - grid-coordinates
	 * @return pixel-coordinate (viewport)
	 */
	public float gridToX(float x) {
		// With cellWidth 100 and offsetX 20, grid x 2 maps to 220.
		return x * viewport.cellWidth + viewport.offsetX;
	}

	/**
	 * @param y in grid-coords.
	 * @return in pixels, flipped for rendering!
	 */
	public float gridToY(float y) {
		return viewport.toY(y);
	}

	public final void setTileTint(i.e.a.l.r.a batch, float parentAlpha, int x, int y) {
		// highlighted tiles inside the board get the highlight colour
		if (board.isInBounds(x, y) && board.tiles[x + y * board.width].highlighted) {
			i.e.a.l.a u = screen.objectives.highlightColor;
			((i.e.a.l.r.l_2) batch).w(u.a_4, u.b, u.c, parentAlpha);
		} else {
			((i.e.a.l.r.l_2) batch).w(1, 1, 1, parentAlpha);
		}
	}

	public static final Direction[] DIRECTIONS = Direction.values();
}
