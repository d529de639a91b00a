/*
 * Builds a fresh LevelData on every load() call and fills each theme setting in place: fonts, the
 * ball sheet, board images, colours, HUD and toolbar sizes, objective icons and sounds. Nothing is
 * cached, so callers that need one shared theme must keep the returned object.
 */
package app.levels;

import app.game.board.BoosterBar;
import app.game.board.GameHud;
import app.game.board.LevelData;
import app.game.board.LevelStartScreen;
import app.game.board.StarPalette;
import app.game.board.UiFactory;
import app.game.level.ObjectiveType;
import app.scene.BaseStage;

import java.util.EnumMap;

/**
 * The game's theme: the names of the images, fonts and sounds in the assets, and the sizes and
 * colours the screens use.
 */
public final class LevelLoader {
  public static LevelData load() {
    LevelData data = new LevelData();
    data.fontName = "Chewy";
    data.fontSizeSmall = 25;
    data.fontSizeNormal = 40;
    data.fontSizeLarge = 80;
    // the ball sheet: one row per ball state, one column per colour
    data.ballFile = "balls";
    data.ballSize = 100;
    data.ballStateMap = new EnumMap<>(StarPalette.ItemState.class);
    // Each state maps to its own ordinal, so a state's row in the ball sheet is its declaration
    // position, with the first state at row 0. Reordering ItemState moves the rows.
    for (StarPalette.ItemState state : StarPalette.ItemState.values()) {
      data.ballStateMap.put(state, state.ordinal());
    }
    data.ballRgbValues = new int[] {0xE53935, 0x1E88E5, 0x43A047, 0xFDD835, 0x8E24AA};
    data.wallName = "wall";
    data.tileNames = new String[] {"tile-light", "tile-dark"};
    data.boardPieceJoker = "joker";
    data.tutorialFinger = "finger";
    data.soundButtonBackground = "sound-bg";
    data.backgroundName = "board-bg";
    data.progressStarImages = new String[] {"level-star-empty", "level-star"};
    data.loadingImages = new String[] {"loading"};
    data.bgColor = new i.e.a.l.a(0x141B2DFF);
    data.pointsColor = new i.e.a.l.a(0xFFFFFFFF);
    data.highlightColor = new i.e.a.l.a(0xFFF59DFF);
    data.levelScreenBottomMargin = 20;
    data.specialLabelBackground = false;
    data.toolbarParams = new BoosterBar.Dimensions();
    data.toolbarParams.width = 66;
    data.toolbarParams.height = 66;
    data.toolbarParams.size = 66;
    data.toolbarParams.margin = 10;
    // The stats bar's font and size are literals equal to fontName and fontSizeSmall, so changing
    // those values above does not carry over here.
    GameHud.StatsBarProperties stats = data.statsBarProperties = new GameHud.StatsBarProperties();
    stats.background = "stats-bar";
    stats.font = "Chewy";
    stats.fontSize = 25;
    stats.width = 256;
    stats.height = 64;
    stats.iconSize = 48;
    stats.marginLeft = 10;
    stats.marginTop = 10;
    stats.spacing = 10;
    GameHud.LevelConfig hud = data.hudConfig = new GameHud.LevelConfig();
    hud.starSize = 48;
    hud.extraTop = 90;
    hud.buttonStyle = new UiFactory.CellPadding(10, 10, 0, 10);
    // The EnumMap holds only the four objectives put below, and any other ObjectiveType has no
    // icon entry.
    data.objectiveIcons = new EnumMap<>(ObjectiveType.class);
    data.objectiveIcons.put(ObjectiveType.POINTS, "objective-points");
    data.objectiveIcons.put(ObjectiveType.CLEAR_SLIME, "objective-slime");
    data.objectiveIcons.put(ObjectiveType.DIAMONDS, "objective-diamonds");
    data.objectiveIcons.put(ObjectiveType.BRICKS, "objective-bricks");
    LevelData.SoundSet sounds = data.sounds = new LevelData.SoundSet();
    sounds.select = sound("select.mp3");
    sounds.deselect = sound("deselect.mp3");
    sounds.ballSplash = sound("splash.mp3");
    sounds.blaster = sound("blaster.mp3");
    sounds.winner = sound("winner.mp3");
    sounds.starImpact = sound("star-impact.mp3");
    sounds.blockerBreak = sound("blocker-break.mp3");
    sounds.win = sound("win.mp3");
    sounds.fail = sound("fail.mp3");
    sounds.lose = sound("lose.mp3");
    sounds.boost = sound("boost.mp3");
    sounds.button = sound("button.mp3");
    sounds.tap = sound("tap.mp3");
    data.starEffects = new LevelData.StarEffects();
    data.starEffects.fillSound = sound("fill.mp3");
    LevelStartScreen.Assets board = data.startAssets = new LevelStartScreen.Assets();
    board.dark = sound("beam.mp3");
    // The chained assignment makes light, grid and shadow share one SoundEvent object. That object
    // is separate from sounds.tap above, even though the file is the same.
    board.light = board.grid = board.shadow = sound("tap.mp3");
    board.diamond = sound("diamond.mp3");
    board.hit = sound("hit.mp3");
    return data;
  }

  /**
   * Package-private helper that gives every sound file the same fixed second argument, 1f.
   */
  static BaseStage.SoundEvent sound(String file) {
    return new BaseStage.SoundEvent(file, 1f);
  }
}
