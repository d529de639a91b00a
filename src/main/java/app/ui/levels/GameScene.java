/*
 * Builds widgets for the level screens from the stage's assets: selection panels, reward, install
 * and text buttons, and star icons, all styled through one BaseStage. The constructor hands the
 * stage, the level data and an EmptyListener config to UiFactory. It then stores the same stage in
 * five fields, so code that reads any of those names reaches one object. Each create method builds
 * a new widget on every call, and no state is kept between calls.
 */
package app.ui.levels;

import com.zalnonex.shapeconnect.R;

import app.game.board.AssetPair;
import app.game.board.BonusTimeWidget;
import app.game.board.EffectLayer;
import app.game.board.UiFactory;
import app.game.progress.Campaign;
import app.scene.BaseStage;
import app.render.ParticleActions;
import app.render.TexturePair;

public class GameScene extends UiFactory {
	public BonusTimeWidget.BonusTimeValues bonusTimeValues;
	public AssetPair hud;
	public TexturePair starToggle;
	/** The stage, read under each of these names. */
	public final BaseStage assets, stage, styles, skin, context;

	public GameScene(BaseStage baseStage, app.game.board.LevelData levelData) {
		super(baseStage, levelData, new EmptyListener());
		// A chained assignment gives all five final fields the same BaseStage, and final fields
		// must be set here in the constructor.
		assets = stage = styles = skin = context = baseStage;
	}

	@Override
	public i.e.a.p.a.k.b<i.e.a.p.a.k.a> createSelectionPanel(i.e.a.p.a.k.t table, i.e.a.p.a.k.a button, boolean alignTop) {
		i.e.a.p.a.k.b panel = table.w0(button);
		// With alignTop false, the same 120 is passed to q as well as to f; with it true, only f
		// and j are set.
		float size = 120;
		panel.f(size);
		panel.j(10);
		panel.r = i.e.a.p.a.k.b.N;
		if (!alignTop) {
			panel.q(size);
		}
		return panel;
	}

	@Override
	public i.e.a.p.a.k.a createRewardButton(Campaign.Booster item) {
		i.e.a.p.a.k.u.a style = assets.getButtonStyle();
		i.e.a.p.a.k.a button = new i.e.a.p.a.k.a(style);
		// The booster's icon field names the drawable that is looked up, so each booster picks its
		// own picture.
		i.e.a.p.a.k.b cell = button.w0(new i.e.a.p.a.k.e_2(assets.getDrawable(item.icon), i.e.a.q.c0.stretch, 1));
		cell.d();
		cell.e();
		return button;
	}

	@Override
	public i.e.a.p.a.k.a createInstallButton(i.e.a.p.a.l.e_2 listener) {
		i.e.a.p.a.k.e_2 icon = new i.e.a.p.a.k.e_2(assets.getDrawable("icon-install"), i.e.a.q.c0.stretch, 1);
		i.e.a.p.a.k.h_2 label = new i.e.a.p.a.k.h_2(assets.getString(R.string.install_app), assets.buttonStyleDown);
		i.e.a.p.a.k.t content = new i.e.a.p.a.k.t();
		i.e.a.p.a.k.b iconCell = content.w0(icon);
		iconCell.p(70);
		iconCell.l(10);
		i.e.a.p.a.k.b labelCell = content.w0(label);
		labelCell.l(20);
		labelCell.m(20);
		i.e.a.p.a.k.a button = new i.e.a.p.a.k.a(content, assets.getButtonStyle());
		button.o(listener);
		// The button is handed to ParticleActions.pulse with 0 before it is returned, so callers
		// get it with that already applied.
		ParticleActions.pulse(button, 0);
		return button;
	}

	@Override
	public i.e.a.p.a.k.a createTextButton(i.e.a.p.a.l.d_2 listener, String text) {
		i.e.a.p.a.k.u button = new i.e.a.p.a.k.u(text, assets.getButtonStyle());
		// Takes entry 0 of F, which has the same type that w0 returns elsewhere, and sets l and m
		// to 20 on it, as createInstallButton does for its label cell.
		i.e.a.p.a.k.b cell = button.F.get(0);
		cell.l(20);
		cell.m(20);
		button.o(listener);
		return button;
	}

	@Override
	public i.e.a.l.r.n_2 getIconDrawable(int count, boolean empty) {
		String name = empty ? "stars-empty" : "stars-full";
		// count is one-based because it is reduced by one before indexing: count 3 reads index 2
		// of the "stars-full" or "stars-empty" region list, so count must be at least 1.
		return (i.e.a.l.r.n_2) assets.findRegions(name).get(count - 1);
	}
}
