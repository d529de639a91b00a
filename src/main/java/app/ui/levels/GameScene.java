package app.ui.levels;

import com.zalnonex.shapeconnect.R;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;

import app.game.board.AssetHolder;
import app.game.board.BonusTimeValues;
import app.game.board.EffectLayer;
import app.game.board.UiFactory;
import app.game.progress.Inventory;
import app.scene.BaseStage;
import app.render.ParticleActions;
import app.render.TexturePair;

/**
 * A UiFactory that is always built with a new EmptyListener as its config.
 */
public class GameScene extends UiFactory {
	public BonusTimeValues buttonStyle;
	public AssetHolder.AssetPair hud;
	public TexturePair stars;

	public GameScene(BaseStage baseStage, EffectLayer effectLayer) {
		super(baseStage, effectLayer, new EmptyListener());
	}

	@Override
	public Cell<Button> createSelectionPanel(Table tileViews, Button tile, boolean alignTop) {
		Cell panel = tileViews.w0(tile);
		float size = 120;
		panel.f(size);
		panel.j(10);
		panel.r = Cell.N;
		// With alignTop the cell gets only f(120), and without it q(120) as well.
		if (!alignTop) {
			panel.q(size);
		}
		return panel;
	}

	@Override
	public Button createItemButton(Inventory.Item item) {
		TextButton.TextButtonStyle style = assets.getButtonStyle();
		Button button = new Button(style);
		Cell cell = button.w0(new Image(assets.getDrawable(item.icon), Scaling.stretch, 1));
		cell.d();
		cell.e();
		return button;
	}

	@Override
	public Button createInstallButton(i.e.a.p.a.l.e_2 listener) {
		Image icon = new Image(assets.getDrawable("icon-install"), Scaling.stretch, 1);
		Label label = new Label(assets.getString(R.string.install_app), assets.buttonLabelStyle);
		Table content = new Table();
		Cell iconCell = content.w0(icon);
		iconCell.p(70);
		iconCell.l(10);
		Cell labelCell = content.w0(label);
		labelCell.l(20);
		labelCell.m(20);
		Button button = new Button(content, assets.getButtonStyle());
		button.o(listener);
		ParticleActions.animate(button, 0);
		return button;
	}

	@Override
	public Button createTextButton(i.e.a.p.a.l.d_2 listener, String text) {
		TextButton button = new TextButton(text, assets.getButtonStyle());
		// Relies on the TextButton constructor having already added a first cell.
		Cell cell = button.F.get(0);
		cell.l(20);
		cell.m(20);
		button.o(listener);
		return button;
	}

	@Override
	public TextureRegion getStarRegion(int count, boolean empty) {
		String name = empty ? "stars-empty" : "stars-full";
		return (TextureRegion) assets.findRegions(name).get(count - 1);
	}
}
