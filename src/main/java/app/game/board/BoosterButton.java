package app.game.board;

import app.game.GameController;
import app.game.progress.Campaign;
import app.game.progress.LevelController;
import app.game.progress.LevelStart;
import app.render.ParticleActions;
import app.scene.BaseStage;
import app.util.UiUtils;
import com.zalnonex.shapeconnect.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Button to enable/disable a single booster type. It consists of a
 * selectable icon, and a buy dialog if out of stock.
 */
public class BoosterButton extends i.e.a.p.a.e_2
{
	public interface ToggleListener
	{
		void onToggle(boolean newValue);
	}

	public boolean unlocked = true;
	public final GameController game;
	public final UiFactory hud;
	public final Campaign.Booster boosterType;
	/** boosterType under the name the level code reads. */
	public final Campaign.Booster booster;
	public final CountBadge giftButton;
	public final i.e.a.p.a.k.e_2 checkBox;
	public final i.e.a.p.a.k.a buyButton;
	public boolean enabled;
	public final List<ToggleListener> listeners = new ArrayList<>();

	public BoosterButton(GameController game,
			Campaign.Booster boosterType)
	{
		this.game = game;
		hud = game.engine;
		hud.getUiContext();
		this.boosterType = booster = boosterType;
		giftButton = new CountBadge(hud,
				new BoosterCountSource(game, boosterType));
		checkBox = new i.e.a.p.a.k.e_2(
				game.stage.getActor("check"),
				i.e.a.q.c0.stretch, 1);
		// enabled is still its default false here; refreshState applies it again once the children
		// are added.
		checkBox.g = enabled;
		buyButton = game.engine.createRewardButton(boosterType);
		buyButton.o(new i.e.a.p.a.l.d_2()
		{
			@Override
			public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor)
			{
				LevelController levels = game.eventBus.levelController;
				// Taps are ignored while a selection is in progress or the bonus round is active.
				if (levels.selectionInProgress || levels.bonusRoundActive) return;

				// When in stock the tap toggles the booster; when out of stock it opens a purchase
				// dialog instead.
				if (game.levelRepository.getItemCount(boosterType) > 0)
				{
					// Informs the UI
					setChecked(!enabled);
				}
				else
				{
					// Out of stock: offer the booster for coins
					BoosterButton self = BoosterButton.this;
					Campaign.Booster entry = self.boosterType;
					GiftDialog dialog = new GiftDialog(game);
					// The name is lowercased with Locale.ENGLISH so the product id does not change
					// with the device locale.
					String productId = "booster_" + entry.type.name().toLowerCase(Locale.ENGLISH);
					BoosterPurchaseCallback onPurchase = new BoosterPurchaseCallback(game, entry, dialog, self);
					String buyText = game.getText(R.string.buy);
					int unitPrice = entry.price;
					// The label and the charge both use the total, so amount 3 at unit price 50
					// shows 150.
					int price = entry.amount * unitPrice;
					BaseStage skin = game.engine.getUiContext();
					i.e.a.p.a.k.h_2 buyLabel = new i.e.a.p.a.k.h_2(buyText, skin.labelStyle);
					i.e.a.p.a.k.e_2 coins = new i.e.a.p.a.k.e_2(game.stage.getActor("coins"),
							i.e.a.q.c0.stretch, 1);
					coins.g0(i.e.a.q.c0.fit);
					coins.o += -0.2f;
					coins.p += -0.2f;
					i.e.a.p.a.k.h_2 priceLabel = new i.e.a.p.a.k.h_2(String.valueOf(price), skin.labelStyle);
					i.e.a.p.a.k.t content = new i.e.a.p.a.k.t();
					content.w0(buyLabel).m(40);
					i.e.a.p.a.k.b coinsCell = content.w0(coins);
					coinsCell.m(10);
					coinsCell.n(-30);
					coinsCell.k(-5);
					content.w0(priceLabel).a(16);
					i.e.a.p.a.k.a purchaseButton = new i.e.a.p.a.k.a(content, game.defaultButtonStyle());
					purchaseButton.o(UiUtils.purchaseListener(game, dialog, price, productId, onPurchase,
							R.string.after_sale_booster));
					ParticleActions.addPulse(purchaseButton, 1.5f, 0.025f);
					dialog.layoutRow(game, entry, purchaseButton, entry.amount,
							game.getText(entry.titleRes));
					game.stage.showDialog(dialog);
				}
			}
		});

		d0(buyButton);
		d0(giftButton);
		d0(checkBox);
		refreshState();
	}

	@Override
	public void D(i.e.a.l.r.a batch, float parentAlpha)
	{
		// When unlocked is false, the engine shader is set for this draw and reset to null
		// afterwards, so it does not carry into later draws on the same batch.
		if (unlocked)
			super.D(batch, parentAlpha);
		else
			// Draw with the engine's shader:
		{
			i.e.a.l.t.p_2 shader = game.engine.grayShader;
			i.e.a.l.r.l_2 clip = ((i.e.a.l.r.l_2) batch);
			clip.y(shader);
			super.D(clip, parentAlpha);
			clip.y(null);
		}
	}

	@Override
	public void b0()
	{
		// Buy usage button intended to take all the space:
		float gridSize = 0.35f * Math.min(k, l);
		float buttonMargin = 0.25f * gridSize;
		
		buyButton.O(buttonMargin,
				buttonMargin - 0.0f,
				k - 2 * buttonMargin,
				l - 2 * buttonMargin);
		giftButton.O(0, l - gridSize,
				gridSize, gridSize);
		checkBox.O(k - gridSize, 0, gridSize,
				gridSize);
	}

	public void setActive(boolean value)
	{
		setChecked(value);
	}

	public void refresh()
	{
		refreshState();
	}

	public void setChecked(boolean value)
	{
		boolean thisWasEnabled = this.enabled;

		// Can only be checked while the booster is in stock:
		if (value)
			this.enabled = game.levelRepository.getItemCount(boosterType) > 0;
		else
			this.enabled = false;
		boolean thisIsEnabled = this.enabled;

		// Listeners hear only real changes, so checking an out-of-stock booster leaves enabled
		// false and notifies nobody.
		if (thisIsEnabled != thisWasEnabled)
			for (ToggleListener listener : listeners)
				listener.onToggle(thisIsEnabled);
		refreshState();
	}

	public void refreshState()
	{
		int boosterCount = game.levelRepository.getItemCount(
				boosterType);
		giftButton.refresh();
		// A count of 0 forces enabled off here without notifying listeners.
		if (boosterCount == 0)
			this.enabled = false;
		checkBox.g = this.enabled;
		// With unlocked the buy button's flag follows whether the level start is running; without
		// it the flag is always true.
		LevelStart levelStart = game.eventBus.levelController.levelState;
		//noinspection SimplifiableConditionalExpression
		buyButton.r0 = unlocked
				? levelStart != null && levelStart.isRunning()
				: true;
		// Pre-level boosters are picked on the start panel, where levelStart is still the last
		// attempt's (often finished): only their lock counts.
		if (java.util.Arrays.asList(Campaign.PRELEVEL).contains(boosterType))
			buyButton.r0 = !unlocked;
	}
}
