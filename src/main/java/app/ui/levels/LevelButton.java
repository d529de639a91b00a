/*
 * A pulsing level-map button with a locked look by default and, once selected, a "level-dot-" look
 * coloured by the objective. Its content holds a number label, an objective icon and up to three
 * stars. The dot image is made in the constructor, so setSelected can change it whether or not
 * layoutContents has run.
 */
package app.ui.levels;


import app.game.GameController;
import app.game.board.PulsingButtonBase;
import app.game.level.ObjectiveType;
import app.render.TexturePair;

public class LevelButton extends PulsingButtonBase {
	public final i.e.a.p.a.k.e_2 levelDot;
	public final TexturePair stars;

	public LevelButton(GameController myGame,
	                   int cs, int rs, ObjectiveType type, TexturePair starsTexture) {
		super(myGame, cs, rs, type);
		levelDot = new i.e.a.p.a.k.e_2(
				uiContext.getDrawable(uiFactory.getObjectiveIcon(type)),
				i.e.a.q.c0.stretch, 1);
		stars = starsTexture;
	}

	@Override
	public i.e.a.p.a.k.a.c createNormalStyle() {
		return uiContext.createButtonStyle(uiContext.getDrawable("locked-level"));
	}

	@Override
	public i.e.a.p.a.k.a.c createSelectedStyle(ObjectiveType levelObjective) {
		return uiContext.createButtonStyle(uiContext.getDrawable(colorName(levelObjective)));
	}

	// dot color by objective ordinal
	private String colorName(ObjectiveType levelObjective) {
		String dotColorName;
		// Ordinals 0 to 3 map to the four colours; any other ordinal throws
		// IllegalArgumentException, so no selected style can be built for it.
		switch (levelObjective.ordinal()) {
		case 0:
			dotColorName = "orange";
			break;
		case 1:
			dotColorName = "blue";
			break;
		case 2:
			dotColorName = "green";
			break;
		case 3:
			dotColorName = "violet";
			break;
		default:
			throw new IllegalArgumentException("Unknown levelObjective: " + levelObjective);
		}
		return "level-dot-" + dotColorName;
	}

	/**
	 * The level map's names: build lays the button out, unlocked shows the objective look, and the
	 * current level pulses.
	 */
	public void build() {
		layoutContents();
	}

	public void setUnlocked(boolean unlocked) {
		setSelected(unlocked);
	}

	public void setCurrent(boolean current) {
		setPulsating(current);
	}

	@Override
	public float getPulseScale() {
		return 0.05f;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Sets the dot's g to the same flag each time the selection changes, so the dot follows
		// the button's state.
		levelDot.g = selected;
	}

	public void layoutContents() {
		i.e.a.p.a.k.h_2.a numberStyle = new i.e.a.p.a.k.h_2.a(uiContext.font, i.e.a.l.a.e);
		// The number shown is buttonWidth turned into a string.
		i.e.a.p.a.k.h_2 levelNumber = new i.e.a.p.a.k.h_2(Integer.toString(buttonWidth), numberStyle);
		levelNumber.g0(1, 1);
		content.w0(levelNumber);
		content.K0();
		i.e.a.p.a.k.b dotCell = content.w0(levelDot);
		dotCell.p(25);
		dotCell.n(5);

		{
			float preferredWidth = 90;
			// The width is fixed at 90 and the second value keeps the ratio of the selected
			// style's a: b() 120 over a() 100 gives 108.
			content.W(preferredWidth, selectedStyle.a.b() * preferredWidth / selectedStyle.a.a());
		}

		// award stars
		if (buttonHeight > 0) {
			TexturePair pair = stars;
			i.e.a.p.a.k.t tex = new i.e.a.p.a.k.t();
			for (int i = 0; i < 3; i++) {
				i.e.a.p.a.k.b cell = tex.w0(pair.buildStage(buttonHeight > i));
				cell.q(20);
				cell.f(20);
			}
			tex.u0();

			content.d0(tex);
			tex.W(60, 20f);
			// With a content k of 90 and a row k of 60, the first argument is (90 - 60) / 2 = 15,
			// and the second is the content's l.
			tex.U((content.k - tex.k) / 2, content.l);
		}
	}
}
