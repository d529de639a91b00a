/*
 * Presenter for the game's first screen. It paints the configured background color, lays out on
 * the game scene's stage and, on load, starts ShaderInitializer on the active stage. On action it
 * either starts level 1 directly or opens the main menu.
 */
package app.game;

import app.scene.BaseStage;
import app.scene.ScreenLayout;
import app.scene.ScreenPresenter;
import app.scene.StageScreenLayout;
import app.ui.levels.GameScene;
import app.ui.levels.MainMenuScreen;

public class GameScreenPresenter extends ScreenPresenter {
	public final GameController game;

	/**
	 * Reads GameConfig, so GameConfig.initialize must have completed before construction.
	 */
	public GameScreenPresenter(final GameController game) {
		super(game.engine.getActiveStage());
		this.game = game;
		// make the screen use the configured background color
		backgroundColor = GameConfig.getInstance().config.bgColor;
	}

	@Override
	public void dispose() {
		// Releases the current screen and clears the field, so screen must be non-null when
		// dispose is called.
		screen.dispose();
		screen = null;
	}

	@Override
	public ScreenLayout createLayout() {
		// The engine must be a GameScene, or this cast fails.
		return new StageScreenLayout(((GameScene) game.engine).stage);
	}

	@Override
	public void onAction() {
        app.game.progress.GameController launcher = game.eventBus;
		// When the check on the activity passes (GameStage stores the same call as instantApp),
		// level 1 starts at once; otherwise the main menu is shown.
		if (i.h.b.d.e.o.a.a(launcher.game.activity)) {
			launcher.startLevel(launcher.game.levelUnlocks.getLevel(1), null);
		} else {
			GameController controller = launcher.game;
			controller.navigate(new MainMenuScreen(controller));
		}
	}

	@Override
	public void onLoad() {
        BaseStage stage = game.engine.getActiveStage();
        stage.startLoading(new ShaderInitializer(game));
	}
}
