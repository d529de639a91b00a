/*
 * Lays out a booster offer dialog in rows: a title, the booster image with an optional count, a
 * description and a button supplied by the caller. create builds the gift variant, whose accept
 * button adds one booster, hides the dialog and shows a confirming alert with a particle burst.
 * BoosterButton instead passes its coin purchase button to layoutRow.
 */
package app.game.board;

import app.game.GameController;
import app.game.progress.Campaign;
import app.render.ParticleSystem;
import app.scene.AlertDialogBuilder;
import app.scene.BaseStage;
import app.scene.Dialog;
import com.zalnonex.shapeconnect.R;

/** Dialog offering a booster, either as a gift or for coins. */
public class GiftDialog extends Dialog implements GiftResultListener
{

	public static final int DEFAULT_SLOT = 0;

	public GiftDialog(GameController game)
	{
		super(game.engine.getUiContext(), true);
	}

	/**
	 * done goes to the alert's OK button, so it runs once the player confirms the added booster,
	 * not when the gift is accepted.
	 */
	public static GiftDialog create(GameController game,
			Campaign.Booster entry, util.Callback<Boolean> done)
	{
		GiftDialog dialog = new GiftDialog(game);
		BaseStage stage = game.engine.getUiContext();
		i.e.a.p.a.k.u acceptButton = stage.createIconButton(game.getText(
				R.string.accept_gift));
		acceptButton.o(new i.e.a.p.a.l.d_2()
		{
			@Override
			public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor)
			{
				// The count is stored before any dialog changes, so it is already updated when
				// done runs.
				game.levelRepository.addItemCount(entry,
						1);
				dialog.hide();
				String boosterName = game.getText(
						Campaign.BOOSTER_NAMES.get(entry.type));
				String message = game.formatText(
						R.string.booster_added, boosterName);
				AlertDialogBuilder.Builder b =
						new AlertDialogBuilder.Builder(stage);
				b.message = message;
				b.setPositiveButton(R.string.ok, done);
				AlertDialogBuilder alert = b.build();
				ParticleSystem particles = new ParticleSystem(stage.soundController);
				alert.d0(particles);
				game.stage.showDialog(alert);
				particles.emit(alert.k / 2,
						alert.l / 2, "particle.p");
			}
		});
		dialog.layoutRow(game, entry, acceptButton, 1,
				game.getText(R.string.gift_title));
		return dialog;
	}

	public final void layoutRow(GameController game, Campaign.Booster entry,
			i.e.a.p.a.k.a buttonType,
			int count,
			String title)
	{
		i.e.a.p.a.k.h_2 titleLabel = skin.createTitleLabel(title);
		titleLabel.B = true;
		titleLabel.e();
		i.e.a.p.a.k.h_2 typeNameLabel = skin.createTextLabel(
				game.getText(entry.descriptionRes));
		typeNameLabel.B = true;
		typeNameLabel.e();

		i.e.a.p.a.k.t table = contentTable;
		table.K0();
		i.e.a.p.a.k.b titleButton = table.w0(titleLabel);
		titleButton.n(40);
		titleButton.a(1);
		float prefRowWidth = 512;
		titleButton.q(prefRowWidth);

		// Row with booster image and count, if needed
		table.K0();
		i.e.a.p.a.k.t rewards = new i.e.a.p.a.k.t();
		rewards.L0(game.engine.specialLabelBackground);
		i.e.a.p.a.k.e_2 boostImage =
				new i.e.a.p.a.k.e_2(
						game.findActor(
								entry.imageName),
						i.e.a.q.c0.stretch, 1);
		i.e.a.p.a.k.b image = rewards.w0(boostImage);
		image.q(250);
		image.f(250);
		i.e.a.p.a.k.b countButton;
		// Only counts other than 1 get a label: a gift of 1 shows just the image, while a purchase
		// of 5 adds "x 5".
		if (count != 1)
		{
			i.e.a.p.a.k.h_2 rewardLabel = skin.createTitleLabel("x " + count);
			countButton = rewards.w0(rewardLabel);
			countButton.q(150);
			countButton.q = i.e.a.p.a.k.b.O;
		}
		i.e.a.p.a.k.b rewardRow = table.w0(rewards);
		rewardRow.a(1);
		rewardRow.j(40);

		table.K0();
		i.e.a.p.a.k.b typeName = table.w0(typeNameLabel);
		typeName.a(1);
		typeName.q(400);

		table.K0();
		// The caller's button is placed through the engine's selection panel, so the gift and
		// purchase variants share this last row.
		i.e.a.p.a.k.b<i.e.a.p.a.k.a> buttonCell = game.engine.createSelectionPanel(table, buttonType, true);
		buttonCell.k(40);
		buttonCell.n(40);
		Z(500f);
		R(600f);
	}
}
