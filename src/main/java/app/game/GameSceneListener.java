/*
 * Adapter through which GameStage reaches the owning GameActivity, by casting the controller's
 * host.
 */
package app.game;

public final class GameSceneListener implements GameController.GameHost {
	public final GameActivity owner;

	public GameSceneListener(GameActivity owner) {
		this.owner = owner;
	}
}
