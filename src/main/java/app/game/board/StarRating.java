package app.game.board;

import app.scene.BaseStage;

/**
 * A star icon that is partially filled from the bottom.
 *
 * The height of the fill depends on the represented progress value and given range.
 */
public class StarRating extends i.e.a.p.a.k.s
{
	public final i.e.a.p.a.k.e_2 starFill;
	public final i.e.a.l.r.n_2 starTexture;
	public float fillRatio = 0.5f;
	/** Minimum display value (0% filled). */
	public final int minValue;
	/** Maximum display value (100% filled). */
	public final int maxValue;


	public StarRating(UiFactory builder, int minScore, int maxScore, int progressScore)
	{
		// maxScore must exceed minScore, because setProgress divides by their difference and equal
		// bounds would divide by zero.
		util.Checks.check(maxScore > minScore, "max <= min: %s, %s", maxScore, minScore);
		minValue = minScore;
		maxValue = maxScore;

		BaseStage skin = builder.getUiContext();
		i.e.a.p.a.k.e_2 emptyStar = new i.e.a.p.a.k.e_2(skin.getDrawable("level-star-empty"),
				i.e.a.q.c0.stretch, 1);
		starTexture = builder.getUiContext().getRegion("level-star");
		starFill = new i.e.a.p.a.k.e_2((i.e.a.p.a.l.g_2) null);
		emptyStar.v = 12;
		emptyStar.s = true;
		emptyStar.g0(i.e.a.q.c0.fillX);
		starFill.v = 12;
		starFill.s = true;
		starFill.g0(i.e.a.q.c0.fillX);
		d0(emptyStar);
		d0(starFill);
		setProgress(progressScore);
	}

	public void update(int progress)
	{
		setProgress(progress);
	}

	public void setProgress(int progress)
	{
		// The ratio is 0 at or below min and 1 at or above max, and tops out at 0.9 in between.
		// For example, min 1000, max 2000 and progress 1500 give 0.45.
		if(progress <= minValue)
		{
			fillRatio = 0;
		}
		else if(progress >= maxValue)
		{
			fillRatio = 1;
		}
		else
		{
			// Below the maximum the star is filled to at most 90%.
			fillRatio = 0.9f * (progress - minValue) / (maxValue - minValue);
		}
		int starHeight = starTexture.g;
		int hPixels = Math.round(starHeight * fillRatio);
		// The offset starHeight - hPixels keeps the bottom hPixels rows. For example, height 64 at
		// ratio 0.45 gives 29 rows starting at row 35.
		i.e.a.l.r.n_2 bar = new i.e.a.l.r.n_2(starTexture, 0, starHeight -
				hPixels, starTexture.f, hPixels);
		starFill.f0(new i.e.a.p.a.l.m_2(bar));
		starFill.R(starFill.l * fillRatio);
	}
}
