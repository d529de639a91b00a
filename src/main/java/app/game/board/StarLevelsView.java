/*
 * Builds a row of three star cells, each holding the icon for its index with the second argument
 * true. The icon with false is created for each index and kept only in starImages. A particle
 * system is created, and an action playing the objectives' star fill sound is prepared and stored
 * in pulse.
 */
package app.game.board;

import app.game.GameController;
import app.render.ParticleSystem;
import app.scene.BaseStage;
import app.core.engine.Engine;

/**
 * Row of three star cells, each showing the icon of its star; the unfilled
 * icons are kept alongside.
 */
public class StarLevelsView extends i.e.a.p.a.k.t
{
	/**
	 * Shared with PulseAction, which uses it for the grow-back step.
	 */
	public static final i.e.a.n.d_2.h_2 HIGHLIGHT_STYLE =
			new i.e.a.n.d_2.h_2(2, 3,
					2, 2.2f);

	public final GameController game;
	public final BaseStage skin;
	public final i.e.a.p.a.k.s[] starCells = new i.e.a.p.a.k.s[3];
	/** starCells and starImages under the names the level dialogs read. */
	public final i.e.a.p.a.k.s[] starSlots = starCells, stars = starCells;
	public final i.e.a.p.a.k.e_2[] starImages = new i.e.a.p.a.k.e_2[3];
	public final i.e.a.p.a.k.e_2[] filledStars = starImages;
	public final ParticleSystem particles;
	public final i.e.a.p.a.a pulse;

	public StarLevelsView(GameController game)
	{
		this.game = game;
		skin = game.engine.getUiContext();
		UiFactory engine = game.engine;
		particles = new ParticleSystem(skin.soundController);
		d0(particles);

		BaseStage.SoundEvent soundEffect = engine.objectives.starEffects.fillSound;
		String soundName = soundEffect.name;
		float volume = soundEffect.volume;
		BaseStage.SoundPlayAction playAction = Engine.action(BaseStage.SoundPlayAction.class);
		playAction.owner = skin;
		playAction.soundName = soundName;
		playAction.volume = volume;
		pulse = playAction;

		for (int i = 0; i < starCells.length; i++)
		{
			// Icons are numbered from 1, so cell i uses icon i + 1.
			i.e.a.p.a.k.e_2 cellImage = new i.e.a.p.a.k.e_2(
					engine.getIconDrawable(i + 1, true));
			starCells[i] = new i.e.a.p.a.k.s();
			starCells[i].d0(cellImage);
			starImages[i] = new i.e.a.p.a.k.e_2(
					engine.getIconDrawable(i + 1, false));
			w0(starCells[i]);
		}
	}
}
