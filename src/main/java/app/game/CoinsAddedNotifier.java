/*
 * Runnable that shows an alert on the currently active stage, titled with the coins-added string,
 * whose message is built from the coins-earned string formatted with the fixed count 10.
 */
package app.game;

import com.zalnonex.shapeconnect.R;

import app.scene.AlertDialogBuilder;
import app.scene.BaseStage;

public final class CoinsAddedNotifier implements Runnable {
	public final GameActivity.RewardTask task;

	public CoinsAddedNotifier(GameActivity.RewardTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		BaseStage layer = task.activity.controller.engine.getActiveStage();
		AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(layer);
		builder.setTitle(R.string.title_coins_added);
		builder.message = task.activity.controller.formatText(R.string.message_coins_earned, 10);
		builder.show();
	}
}
