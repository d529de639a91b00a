/*
 * A Runnable that builds a new app.ui.levels.GameScreen from the stored LevelStart and
 * OutOfMovesDialog callback, then shows it on the game's stage. The engine cast at the start
 * requires game.engine to be a GameScene, and its result is not kept.
 */
package app.level.map;

import app.game.GameController;
import app.game.board.OutOfMovesDialog;
import app.game.progress.LevelStart;

public final class GameLoadTask implements Runnable {
    public final GameScreen session;
    public final LevelStart request;
    public final OutOfMovesDialog.Callback callback;

    @Override
    public final void run() {
        GameController game = this.session.game;
        LevelStart loadData = this.request;
        OutOfMovesDialog.Callback callback = this.callback;
        ((app.ui.levels.GameScene) game.engine).getClass();
        app.ui.levels.GameScreen gameScreen = new app.ui.levels.GameScreen(game, loadData, callback);
        game.stage.show(gameScreen);
    }

    public GameLoadTask(GameScreen session, LevelStart request, OutOfMovesDialog.Callback callback) {
        this.session = session;
        this.request = request;
        this.callback = callback;
    }
}
