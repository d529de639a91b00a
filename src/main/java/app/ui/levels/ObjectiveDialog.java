/*
 * Opens a message panel on "dialog-bg" whose icon is chosen by the objective: none for a null
 * objective, and the slime, drop-object or level-brick drawable for ordinals 1 to 3.
 */
package app.ui.levels;


import app.game.board.MessagePanel;
import app.game.level.ObjectiveType;
import app.scene.BaseStage;

public class ObjectiveDialog extends MessagePanel  {
	public ObjectiveDialog(BaseStage myAssets, String name, ObjectiveType objective, Runnable dismissAction) {
		super(myAssets, name, createIcon(myAssets, objective), "dialog-bg", dismissAction);
	}

	// icon by objective ordinal; the first objective shows no icon
	private static i.e.a.p.a.k.e_2 createIcon(BaseStage myAssets, ObjectiveType objective) {
		i.e.a.q.c0 align = i.e.a.q.c0.stretch;
		i.e.a.p.a.k.e_2 iconActor;
		// An ordinal above 3 throws IllegalStateException while the constructor is still building
		// the arguments for super, so no panel is made.
		if (objective != null) switch (objective.ordinal()) {
		case 0:
			iconActor = null;
			break;
		case 1:
			iconActor = new i.e.a.p.a.k.e_2(myAssets.getDrawable("slime"), align, 1);
			break;
		case 2:
			iconActor = new i.e.a.p.a.k.e_2(myAssets.getDrawable("drop-object"), align, 1);
			break;
		case 3:
			iconActor = new i.e.a.p.a.k.e_2(myAssets.getDrawable("level-brick"), align, 1);
			break;
		default:
			throw new IllegalStateException("Unknown objective: " + objective);
		}
		else {
			iconActor = null;
		}
		return iconActor;
	}
}
