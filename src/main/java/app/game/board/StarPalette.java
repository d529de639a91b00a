package app.game.board;

import app.scene.BaseStage;

import java.util.Map;

public class StarPalette
{
	public static i.e.a.l.a DEFAULT_COLOR = new i.e.a.l.a(0xfafafaff);
	public final BaseStage skin, assets;
	public final LevelData starsInfo;
	public final i.e.a.l.a[] colors;
	public final Map<ItemState, Integer> thresholds;
	public final String textKey;
	public final String textStyle;
	public final String[] names;
	/** textKey and names under the names the board view reads. */
	public final String wallRegionName;
	public final String[] tileRegionNames;

	public final BlockActor.BlockFactory helper;
	public final i.e.a.l.r.n_2[][] starRegions;
	public final i.e.a.l.r.n_2[][] highlightRegions;


	public enum ItemState
	{
		IDLE,
		SELECTED,
		DESTROYING,
		HORIZONTAL,
		VERTICAL;
	}


	public StarPalette(UiFactory builder)
	{
		skin = assets = builder.getUiContext();
		starsInfo = builder.objectives;
		int[] colorVals = starsInfo.ballRgbValues;
		// Each ballRgbValues entry is shifted up one byte with full alpha added, so 0x12AB34 becomes
		// 0x12AB34FF and any bits above the low 24 are lost.
		i.e.a.l.a[] pal = new i.e.a.l.a[colorVals.length];

		// Colors are stored as RGB; add full alpha.
		for (int i = 0; i < colorVals.length; i++)
			pal[i] = new i.e.a.l.a((colorVals[i] << 8) | 0xFF);
		colors = pal;
		thresholds = starsInfo.ballStateMap;
		textKey = wallRegionName = starsInfo.wallName;
		textStyle = starsInfo.boardPieceJoker;
		names = tileRegionNames = starsInfo.tileNames;
		helper = new BlockActor.BlockFactory(builder);

		int size = starsInfo.ballSize;
		starRegions = skin.getRegion(starsInfo.ballFile).g(size, size);
		highlightRegions = skin.getRegion("highlight").g(size, size);
	}

	public int colorAt(int paletteIndex)
	{
		// -1 yields the RGB of DEFAULT_COLOR without alpha. Other indices return ballRgbValues
		// unchanged, so the result never carries the alpha that colors has, and any index outside
		// ballRgbValues throws.
		if (paletteIndex == -1)
			return 0xfafafa;
		else
			return starsInfo.ballRgbValues[paletteIndex];
	}
}
