/*
 * Holds the theme and layout settings for a level screen: image and sprite names, colors, font
 * sizes, sounds and panel sizes. UI classes read it: BoosterBar takes toolbarParams and
 * soundButtonBackground, ResultDialog takes specialLabelBackground. Only a few fields have
 * defaults here, and everything else stays null or 0 until filled.
 */
package app.game.board;

import app.game.level.ObjectiveType;
import app.scene.BaseStage;
import java.util.Map;

public class LevelData {
  public String label;
  public int ballSize;
  public String boardPieceJoker;
  public int[] ballRgbValues;
  public Map<StarPalette.ItemState, Integer> ballStateMap;
  public Map<ObjectiveType, String> objectiveIcons;
  public String note;
  public String ballFile;
  public String[] tileNames;
  public String wallName;
  public i.e.a.l.a texture;
  public TextEntry entry;
  public String soundButtonBackground;
  public int height;
  public BoosterBar.Dimensions toolbarParams;
  public String tutorialFinger;
  public String description;
  public GameHud.LevelConfig hudConfig;
  public i.e.a.l.a shadow;
  public i.e.a.l.a highlightColor;
  public String[] frames;
  public int padding;
  public int spacing;
  public int margin;
  public SoundSet sounds;
  /**
   * Defaults to true, so ResultDialog gives its result row the special label background unless
   * this is turned off.
   */
  public boolean specialLabelBackground = true;
  public String fontName;
  /** The texture atlases the stage loads. */
  public String[] textureAtlases = {"packed/pack.atlas"};
  public int fontSizeSmall;
  public int fontSizeNormal;
  public int fontSizeLarge;
  public i.e.a.l.a bgColor;
  public i.e.a.l.a pointsColor;
  public String[] progressStarImages;
  public String[] loadingImages;
  public int levelScreenBottomMargin;
  public GameHud.StatsBarProperties statsBarProperties;
  public StarEffects starEffects;
  public LevelStartScreen.Assets startAssets;
  public String backgroundName;
  public String[] backgroundNames;

  /**
   * Sound events for the level. ding and wood are fixed, swipe has a default that can be replaced,
   * and the rest are null until set.
   */
  public static class SoundSet {
    public BaseStage.SoundEvent win;
    public BaseStage.SoundEvent fail;
    public BaseStage.SoundEvent lose;
    public BaseStage.SoundEvent boost;
    public BaseStage.SoundEvent button;
    public BaseStage.SoundEvent tap;
    public final BaseStage.SoundEvent ding = new BaseStage.SoundEvent("ding.mp3", 1f);
    public final BaseStage.SoundEvent wood = new BaseStage.SoundEvent("wood.mp3", 1f);
    public BaseStage.SoundEvent swipe = new BaseStage.SoundEvent("zip.mp3", 1f);
    public BaseStage.SoundEvent select;
    public BaseStage.SoundEvent deselect;
    public BaseStage.SoundEvent ballSplash;
    public BaseStage.SoundEvent blaster;
    public BaseStage.SoundEvent winner;
    public BaseStage.SoundEvent starImpact;
    public BaseStage.SoundEvent blockerBreak;

    /**
     * Fails when the event is null or its file name is null or empty; soundName only fills the %s
     * in the message.
     */
    public final void checkSound(BaseStage.SoundEvent soundEvent, String soundName) {
      util.Checks.check(soundEvent != null, "%s must not be null", soundName);
      util.Checks.check(
          soundEvent.name != null && !soundEvent.name.isEmpty(), "%s file is null or empty", soundName);
    }
  }

  public static class StarEffects {
    public BaseStage.SoundEvent fillSound;
  }

  public static class TextEntry {
    public TextEntry(String first, String second) {}
  }
}
