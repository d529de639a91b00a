/*
 * Builds the start screen: a blurred background, the title, a pulsing start button with a
 * half-alpha copy, a row of three icon buttons cut from the star palette, and an install button.
 * initLayout creates the background and the title. b0 then sets the background to k by l, places
 * the title, and rebuilds the start button from the title's j. For that reason initLayout must run
 * before b0, and b0 may run any number of times. The buttons in the row and the install button are
 * given the same position.
 */
package app.ui.levels;

import com.zalnonex.shapeconnect.R;

import app.core.engine.Engine;
import app.game.GameController;
import app.game.board.StarPalette;
import app.level.map.BackButtonListener;
import app.level.map.BaseMenuScreen;
import app.ui.InstallPromptListener;

public class MainMenuScreen extends BaseMenuScreen implements app.game.board.screens.StartScreen {
	public i.e.a.p.a.k.e_2 bgBlur;
	public i.e.a.p.a.k.h_2 titleLabel;

	public MainMenuScreen(GameController game) {
		super(game);
	}

	/**
	 * Uses the palette's IDLE star region at colorIndex, cropped by 30 on every side: a region
	 * with f 200 and g 180 becomes 140 by 120, with b() and c() moved in by 30. The icon's cell
	 * gets q and f of 80.
	 */
	public final i.e.a.p.a.k.a makeIconButton(int colorIndex, String iconName) {
		int border = 30;
		StarPalette palette = game.engine.getBoardFactory();
		i.e.a.l.r.n_2 backgroundRegion =
				palette.starRegions[palette.thresholds.get(StarPalette.ItemState.IDLE).intValue()][colorIndex];
		i.e.a.l.r.n_2 bgRegion =
				new i.e.a.l.r.n_2(backgroundRegion.a,
						backgroundRegion.b() + border,
						backgroundRegion.c() + border,
						backgroundRegion.f - 2 * border,
						backgroundRegion.g - 2 * border
						);
		i.e.a.p.a.l.m_2 backgroundDrawable = new i.e.a.p.a.l.m_2(bgRegion);
		i.e.a.p.a.k.u.a buttonStyle = network.createButtonStyle(backgroundDrawable);
		i.e.a.p.a.k.e_2 iconImage = new i.e.a.p.a.k.e_2(network.getDrawable(iconName), i.e.a.q.c0.stretch, 1);
		i.e.a.p.a.k.a iconButton = new i.e.a.p.a.k.a(buttonStyle);
		i.e.a.p.a.k.b cell = iconButton.w0(iconImage);
		int s = 80;
		cell.q(s);
		cell.f(s);
		return iconButton;
	}

	@Override
	public void b0() {
		super.b0();
		bgBlur.O(0f, 0, k,
				l);

		titleLabel.V(k / 2, l - 120, 2);
		// g stays false from initLayout until the first layout pass sets it here.
		titleLabel.g = true;
		
		// The widget is rebuilt on every pass after N on the previous one, because its size reads
		// the title's j that was set just above; building it before placing the title would use
		// the old value.
		backButton.N();
		backButton = createBackButtonWidget(new BackButtonListener(this));
		d0(backButton);
	}
	
	@Override
	public i.e.a.p.a.k.a createAchievementsButton() {
		// Achievements, leaderboard and share use palette columns 3, 2 and 4.
		return makeIconButton(3, "icon-achievements");
	}

	@Override
	public void initLayout() {
		// background
		d0(bgBlur =
				new i.e.a.p.a.k.e_2(game.stage.getDrawable("bg-total-blur"), i.e.a.q.c0.stretch, 1)
				);

		// the game title
		i.e.a.p.a.k.h_2.a titleFont = network.createLabelStyle(network.largeFont, null);
		titleLabel = network.createLabel(network.getString(R.string.app_name), titleFont);
		titleLabel.h0(1.2f);
		titleLabel.g = false;
		d0(titleLabel);
	}

	@Override
	public i.e.a.p.a.b createSingleButtonRow() {
		i.e.a.p.a.b singleButtonRow = game.engine.createInstallButton(new InstallPromptListener(game.activity));
		// Given 384, 180 and 1, the same values createButtonRow passes for the button row.
		singleButtonRow.V(384, 180, 1);
		return singleButtonRow;
	}

	@Override
	public i.e.a.p.a.k.a createLeaderboardButton() {
		return makeIconButton(2, "icon-leaderboard");
	}
	
	@Override
	public i.e.a.p.a.k.a createShareButton() {
		return makeIconButton(4, "icon-share");
	}

	@Override
	public i.e.a.p.a.b createButtonRow(i.e.a.p.a.k.a leaderboardButton, i.e.a.p.a.k.a shareButton,
			i.e.a.p.a.k.a achievementsButton) {
		i.e.a.p.a.k.t buttonRow = new i.e.a.p.a.k.t();
		int sizeBonus = 200;
		// 20 + 420 + 200 gives a Z of 640.
		buttonRow.Z(20 + 420.0f + sizeBonus);
		buttonRow.V(384, 180, 1);
		buttonRow.K0();
		int s = 140;
		// Cells follow the order achievements, leaderboard, share, whatever the order of the
		// parameters; each gets p 140, and then they get l 100, j 10 and m 100 in turn.
		i.e.a.p.a.k.b achievementsCell = buttonRow.w0(achievementsButton);
		achievementsCell.p(s);
		float h = 100;
		achievementsCell.l(h);

		i.e.a.p.a.k.b leaderboardCell = buttonRow.w0(leaderboardButton);
		leaderboardCell.p(s);
		int h2 = 10;
		leaderboardCell.j(h2);

		i.e.a.p.a.k.b shareCell = buttonRow.w0(shareButton);
		shareCell.p(s);
		shareCell.m(h);

		buttonRow.K0();
		return buttonRow;
	}
	
	@Override
	public i.e.a.p.a.b createBackButtonWidget(i.e.a.p.a.l.d_2 listener) {
		// With k 768 and a title j of 1000, min(768, 610) is 610, and times 0.75 that gives 457.5
		// for both the button and its copy; a title j below 390 gives a negative size.
		float tmpNum = Math.min(k, titleLabel.j - 390) * 0.75f;
		i.e.a.p.a.l.g_2 start = network.getDrawable("start");
		i.e.a.p.a.k.u.a buttonStyle = network.createButtonStyle(start);
		i.e.a.p.a.k.a startButton = new i.e.a.p.a.k.a(network.createButtonText(network.getString(R.string.start)), buttonStyle);
		startButton.W(tmpNum, tmpNum);
		startButton.w_2 = true;
		startButton.S(1);
		// Both pulses use this interpolation: the button loops between scale 1 and 1.08, and its
		// copy loops between 1.05 and 1.08.
		i.e.a.n.d_2 interpolation = i.e.a.n.d_2.a_4;
		// endless pulse of the start button
		startButton.n(Engine.forever(Engine.sequence(
				Engine.scaleTo(1f, 1f, 1f, interpolation),
				Engine.scaleTo(1.08f, 1.08f, 1f, interpolation))));
		
		// half transparent copy pulsing behind the button
		i.e.a.p.a.b fakeActor = new i.e.a.p.a.k.e_2(network.getDrawable("start"), i.e.a.q.c0.stretch, 1);
		fakeActor.P(1, 1, 1, 0.5f);
		fakeActor.W(tmpNum, tmpNum);
		fakeActor.n(Engine.parallel(Engine.delay(0, Engine.forever(
				Engine.sequence(
						Engine.scaleTo(1.05f, 1.05f, 1f, interpolation),
						Engine.scaleTo(1.08f, 1.08f, 1f, interpolation))))));
		fakeActor.S(1);

		i.e.a.p.a.e_2 container = new i.e.a.p.a.e_2();
		container.w_2 = true;
		container.W(tmpNum, tmpNum);
		container.V(k / 2, 390, 4);
		container.d0(fakeActor);
		container.d0(startButton);
		// The listener is added only to the start button, so the copy takes no clicks.
		startButton.o(listener);
		return container;
	}
}
