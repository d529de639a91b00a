/*
 * Static helpers that hold no state. createBoard turns a level's flat position lists into two
 * grids. purchaseListener ties a click to a coin payment on the game's progress. After payment it
 * runs tracking, the purchase action and an optional toast; without enough coins it opens the coin
 * store. The remaining helpers wrap a skin image in a button, make a label from a string resource,
 * and add a caption followed by its value to a table.
 */
package app.util;

import app.core.game.proto.Level;
import app.game.GameController;
import app.game.board.AssetPair;
import app.game.model.TileConfig;
import app.game.model.TileState;
import app.game.progress.Board;
import app.game.progress.GameProgress;
import app.scene.BaseStage;
import app.scene.Dialog;
import app.store.CoinStoreDialog;

/**
 * The game's UI helpers: coin purchase buttons, icon buttons, labels and table rows, and the board
 * of a level.
 */
public class UiUtils {
    /**
     * The level's board: its pieces and cell grounds placed by position (row * width + column);
     * cells the level lists no ground for are normal cells without slime.
     */
    public static Board createBoard(Level level, Board.TileFactory factory) {
        TileState[][] blocks = new TileState[level.height][level.width];
        TileConfig[][] cells = new TileConfig[level.height][level.width];
        // Every cell starts as the default config, so a cell missing from level.tiles is never
        // null in cells.
        for (TileConfig[] row : cells) java.util.Arrays.fill(row, TileConfig.DEFAULT_INSTANCE);
        // Position splits into row position / width and column position % width: with width 7,
        // position 23 lands at row 3, column 2. Cells with no piece stay null.
        for (TileState piece : level.pieces) blocks[piece.position / level.width][piece.position % level.width] = piece;
        // If two entries share a position, the later one in the list wins.
        for (TileConfig cell : level.tiles) cells[cell.position / level.width][cell.position % level.width] = cell;
        return new Board(blocks, cells, factory);
    }

    /**
     * A click listener that buys with coins: pays price for sku, then runs onPurchase and shows
     * msgRes (0: no text); without enough coins it offers the coin store over the dialog.
     */
    public static i.e.a.p.a.l.d_2 purchaseListener(GameController game, Dialog dialog, int price, String sku,
            Runnable onPurchase, int msgRes) {
        return new i.e.a.p.a.l.d_2() {
            @Override
            public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
                GameProgress progress = game.levelRepository;
                boolean paid;
                // Checked and taken under one lock, so two quick taps can't spend the same coins.
                synchronized (progress) {
                    // Example: a balance of 50 and a price of 30 pays and leaves 20; a balance of
                    // 20 does not pay.
                    paid = progress.getCoinBalance() >= price;
                    if (paid) {
                        progress.coinCounter.add(-price);
                        // Saved while the lock is still held, so the stored balance already
                        // includes this deduction.
                        progress.save();
                    }
                }
                if (!paid) {
                    // Nothing is spent on this path: onPurchase does not run and the coin store
                    // opens as an overlay.
                    game.addOverlay(new CoinStoreDialog(game));
                    return;
                }
                // Tracking, the purchase action and the toast run outside the lock, and only after
                // a successful payment.
                game.levelTracker.onCoinsSpent(price, sku);
                onPurchase.run();
                if (msgRes != 0) {
                    game.stage.showToast(game.getText(msgRes));
                }
            }
        };
    }

    /**
     * A button whose face is the skin image of that name, which runs listener when clicked.
     */
    public static i.e.a.p.a.k.a iconButton(GameController game, String name, i.e.a.p.a.l.d_2 listener) {
        i.e.a.p.a.k.a.c style = new i.e.a.p.a.k.a.c();
        style.a = game.stage.getActor(name);
        i.e.a.p.a.k.a button = new i.e.a.p.a.k.a(style);
        button.o(listener);
        return button;
    }

    /**
     * A label with the string resId, in the pair's font (atlas) and colour (assets).
     */
    public static i.e.a.p.a.k.h_2 createLabel(BaseStage stage, int resId, AssetPair style) {
        return new i.e.a.p.a.k.h_2(stage.getString(resId), new i.e.a.p.a.k.h_2.a(style.atlas, style.assets));
    }

    /**
     * Adds a caption and its value to the table, the value on the row below.
     */
    public static void addPair(i.e.a.p.a.k.t table, i.e.a.p.a.b caption, i.e.a.p.a.b value) {
        table.w0(caption);
        table.K0();
        table.w0(value);
    }
}
