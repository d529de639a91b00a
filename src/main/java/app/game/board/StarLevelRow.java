/*
 * Builds a row of three StarRating cells with ranges taken from consecutive thresholds. Star i
 * spans thresholdAt(i) to thresholdAt(i + 1), so the first runs from 0 to oneStar and the last
 * from twoStars to threeStars. Without thresholds, 1000, 2000 and 3000 are used.
 */
package app.game.board;

import app.game.proto.StarThresholds;
import app.core.engine.Engine;

public class StarLevelRow extends i.e.a.p.a.k.t
{
	public static final String TAG = "t0";
	public final StarRating[] stars = new StarRating[3];

	public StarLevelRow(UiFactory builder, StarThresholds starInfo)
	{
		if (starInfo == null)
		{
			Engine.app.d(TAG, "No starsInfo");
			// Fallback thresholds:
			i.h.f.m_2.b b = StarThresholds.newBuilder();
			b.m();
			StarThresholds first = (StarThresholds) b.b_3;
			first.bitField |= 1;
			first.oneStar = 1000;
			b.m();
			StarThresholds second = (StarThresholds) b.b_3;
			second.bitField |= 2;
			second.twoStars = 2000;
			b.m();
			StarThresholds third = (StarThresholds) b.b_3;
			third.bitField |= 4;
			third.threeStars = 3000;
			starInfo = (StarThresholds) b.build();
		}
		for (int i = 0; i < stars.length; i++)
		{
			// StarRating requires max > min, so thresholds that do not strictly increase make
			// construction fail.
			int min = thresholdAt(i, starInfo);
			int max = thresholdAt(i + 1, starInfo);
			stars[i] = new StarRating(builder, min, max, 0);
			i.e.a.p.a.k.b cell = w0(stars[i]);

			// Don't add padding after the last star:
			if (i < stars.length - 1)
				cell.m(4);
		}
	}

	/**
	 * Only positions 0 to 3 are valid.
	 */
	public final int thresholdAt(int pos, StarThresholds starInfo)
	{
		return switch (pos)
			{
				case 0 -> 0;
				case 1 -> starInfo.oneStar;
				case 2 -> starInfo.twoStars;
				case 3 -> starInfo.threeStars;
				default -> throw new IllegalStateException("Invalid thresh: " + pos);
			};
	}
}
