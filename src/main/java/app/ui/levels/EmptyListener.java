/*
 * An empty UiFactory.UiConfig, which GameScene passes as its config.
 */
package app.ui.levels;

import app.game.board.UiFactory;

public class EmptyListener implements UiFactory.UiConfig {
}
