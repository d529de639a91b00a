/*
 * Lists the boosters in LevelTag order, so a tag's ordinal indexes ALL directly. boosterOf, RATING
 * and the PRELEVEL and BOOSTER_TYPES slices all rely on that order. BOOSTER_NAMES gives each tag's
 * name string by tag. Every booster uses the same pack size and price.
 */
package app.game.progress;

import app.core.game.proto.LevelTag;
import com.zalnonex.shapeconnect.R;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * The booster catalogue, one entry per LevelTag in its order: the three prelevel boosters, then
 * the five used on the board. A purchase gives amount boosters at price coins each.
 */
public class Campaign {
  public static class Booster {
    /** key and kind are the same type. */
    public final LevelTag type;
    public final LevelTag key;
    public final LevelTag kind;
    public final int nameId;
    /** The title over the board while the booster is active, and of its purchase dialog. */
    public final int titleRes;
    public final int descriptionRes;
    /** Atlas region of its button and dialog image (imageName is the same). */
    public final String icon;
    public final String imageName;
    /**
     * Every booster has the same pack: 3 boosters at 35 coins each, 105 coins per purchase.
     */
    public final int amount = 3;
    public final int price = 35;

    public Booster(LevelTag type, int nameId, int titleRes, int descriptionRes, String icon) {
      this.type = type;
      key = type;
      kind = type;
      this.nameId = nameId;
      this.titleRes = titleRes;
      this.descriptionRes = descriptionRes;
      this.icon = icon;
      imageName = icon;
    }
  }

  /**
   * An entry placed out of LevelTag's order makes boosterOf and RATING return the wrong booster,
   * and a tag whose ordinal has no entry makes them throw ArrayIndexOutOfBoundsException.
   */
  public static final Booster[] ALL = {
      new Booster(LevelTag.EXTRA_MOVES, R.string.booster_name_extra_moves, R.string.booster_name_extra_moves,
          R.string.booster_desc_extra_moves, "booster-moves"),
      new Booster(LevelTag.BLASTER, R.string.booster_name_blaster, R.string.booster_name_blaster,
          R.string.booster_desc_blaster, "booster-blasters"),
      new Booster(LevelTag.RECOLOR, R.string.booster_name_recolor, R.string.booster_name_recolor,
          R.string.booster_desc_recolor, "booster-recolor"),
      new Booster(LevelTag.REMOVE_COLOR, R.string.booster_name_remove_color, R.string.booster_info_remove_color,
          R.string.booster_desc_remove_color, "booster-remove-color"),
      new Booster(LevelTag.CLEAR_NEIGHBORS, R.string.booster_name_clear_neighbors,
          R.string.booster_info_clear_neighbors, R.string.booster_desc_clear_neighbors, "booster-clear-neighbors"),
      new Booster(LevelTag.DELETE_ONE, R.string.booster_name_delete_one, R.string.booster_info_delete_one,
          R.string.booster_desc_delete_one, "booster-delete-one"),
      new Booster(LevelTag.JOKER_COLOR, R.string.booster_name_joker_color, R.string.booster_info_joker_color,
          R.string.booster_desc_joker_color, "booster-joker-color"),
      new Booster(LevelTag.SHUFFLE, R.string.booster_name_shuffle, R.string.booster_info_shuffle,
          R.string.booster_desc_shuffle, "booster-shuffle"),
  };
  /**
   * The end index of copyOfRange is exclusive, so PRELEVEL holds entries 0 to 2 and BOOSTER_TYPES
   * holds entries 3 to the end; both arrays share the same Booster objects as ALL.
   */
  public static final Booster[] PRELEVEL = Arrays.copyOfRange(ALL, 0, 3);
  public static final Booster[] BOOSTER_TYPES = Arrays.copyOfRange(ALL, 3, ALL.length);
  /** The gift for rating the game. */
  public static final Booster RATING = ALL[LevelTag.REMOVE_COLOR.ordinal()];
  public static final Map<LevelTag, Integer> BOOSTER_NAMES = new EnumMap<>(LevelTag.class);

  static {
    // EnumMap.put overwrites, so if two entries shared a type, the later entry's name id would
    // win.
    for (Booster booster : ALL) {
      BOOSTER_NAMES.put(booster.type, booster.nameId);
    }
  }

  public static Booster boosterOf(LevelTag type) {
    return ALL[type.ordinal()];
  }
}
