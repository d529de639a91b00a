package app.ui.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import app.game.board.MessagePanel;
import app.game.level.ObjectiveType;
import app.scene.BaseStage;

public class ObjectiveDialog extends MessagePanel  {
	public ObjectiveDialog(BaseStage myAssets, String name, ObjectiveType objective, Runnable dismissAction) {
		super(myAssets, name, createIcon(myAssets, objective), "dialog-bg", dismissAction);
	}

	// icon by objective ordinal; the first objective shows no icon
	private static Image createIcon(BaseStage myAssets, ObjectiveType objective) {
		Scaling align = Scaling.stretch;
		Image iconActor;
		// A null objective also yields no icon, so the panel gets null for both null and the first
		// ordinal.
		if (objective != null) switch (objective.ordinal()) {
		case 0:
			iconActor = null;
			break;
		case 1:
			iconActor = new Image(myAssets.getDrawable("slime"), align, 1);
			break;
		case 2:
			iconActor = new Image(myAssets.getDrawable("drop-object"), align, 1);
			break;
		case 3:
			iconActor = new Image(myAssets.getDrawable("level-brick"), align, 1);
			break;
		// Any ordinal past 3 fails while the dialog is being built, so a new ObjectiveType needs a
		// case here.
		default:
			throw new IllegalStateException("Unknown objective: " + objective);
		}
		else {
			iconActor = null;
		}
		return iconActor;
	}
}
