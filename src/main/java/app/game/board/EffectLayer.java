/*
 * Holds the board's graphical effects: a particle overlay added as the first child, and
 * BlasterActor effects created on demand at a point, sized to one grid cell and added above the
 * overlay. The effects and indicators maps key effects by grid point; nothing in this class fills
 * or reads them.
 */
package app.game.board;

import app.game.progress.GridPoint;
import app.game.progress.PointGrid;
import app.render.ParticleSystem;
import app.ui.levels.BlasterActor;
import app.ui.levels.GameScene;

import java.util.HashMap;
import java.util.Map;

/**
 * Layer for graphical effects.
 */
public class EffectLayer extends i.e.a.p.a.e_2
{
	public final UiFactory screen;
	public final GridLayout viewport;
	public final ParticleSystem overlay;
	public final PointGrid boardModel;
	public final Map<GridPoint, Effect> effects = new HashMap<>();
	public final Map<GridPoint, Effect> indicators = new HashMap<>();

	public EffectLayer(UiFactory screen,
					   GridLayout viewport, PointGrid boardModel)
	{
		this.screen = screen;
		this.viewport = viewport;
		this.boardModel = boardModel;
		overlay = new ParticleSystem(screen.getUiContext().particleData);
		d0(overlay);
	}

	public Effect createEffect(float x, float y) {
		// Casts screen to GameScene, so this layer works only when its UiFactory is a GameScene.
		GameScene scene = (GameScene) screen;
		BlasterActor ef = new BlasterActor(scene.context, x, y, viewport.cellWidth, viewport.cellHeight);
		d0(ef);
		return ef;
	}

	public interface Effect extends UiFactory.Supplier<i.e.a.p.a.b>
	{
		void stop();

		/**
		 * Forwards to the Supplier's asActor.
		 */
		default i.e.a.p.a.b getActor() {
			return asActor();
		}
	}
}
