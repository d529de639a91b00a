/*
 * Abstract base for a game's configuration. A subclass supplies the LevelData through
 * createConfig, plus the screen factory, version and ready hooks. The static initialize builds
 * that data, creates the single AppData, then checks the required string resources, the icon
 * attributes and the LevelData fields before publishing the config as the global instance.
 * GameScreenPresenter and ShaderInitializer read the config through getInstance, so initialize
 * must run before they do.
 */
package app.game;

import android.content.Context;

import com.zalnonex.shapeconnect.R;

import app.game.board.StarPalette;
import app.game.board.GameHud;
import app.game.board.LevelData;
import app.game.board.UiFactory;
import app.game.data.AppData;
import app.game.level.ObjectiveType;
import app.scene.BaseStage;
import util.Checks;

import java.util.Collections;

public abstract class GameConfig {
    /**
     * Global config, assigned only as the last step of initialize, after every check.
     */
    public static GameConfig instance;

    public boolean initialized;
    /**
     * LevelData produced by createConfig; it is filled at the start of initialize and validated
     * field by field at its end.
     */
    public LevelData config;
    /**
     * Application context taken from the constructor argument; it is used to read string resources
     * and to build AppData.
     */
    public final Context appContext;

    public GameConfig(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Fails its check with 'game config not initialized' when called before initialize has
     * published an instance.
     */
    public static GameConfig getInstance() {
        Checks.check(instance != null, "game config not initialized");
        return instance;
    }

    public static void initialize(GameConfig config) {
        // createConfig runs first so that its LevelData is available for validation at the end of
        // this method.
        config.config = config.createConfig();

        Context context = config.appContext;
        // Locking on AppData.class makes the null check and the assignment one step, so a second
        // initialize from any thread fails with 'already initialized'.
        synchronized (AppData.class) {
            Checks.check(AppData.instance == null, "already initialized");
            AppData.instance = new AppData(context);
        }
        // game service config
        config.checkString(R.string.google_games_id);

        config.checkString(R.string.iab_id);

        config.checkString(R.string.share_url);

        config.checkString(R.string.facebook_app_id);

        config.checkString(R.string.authority);

        config.checkString(R.string.fb_app_url);

        config.checkString(R.string.chartboost_app_id);

        config.checkString(R.string.chartboost_sig);

        config.checkString(R.string.interstitial_in_app);

        // achievements and leaderboards
        config.checkString(R.string.achievement_unlock_barrier_1);

        config.checkString(R.string.achievement_unlock_barrier_2);

        config.checkString(R.string.achievement_unlock_barrier_3);

        config.checkString(R.string.achievement_clear_all_monsters);

        config.checkString(R.string.achievement_receive_gift);

        config.checkString(R.string.leaderboard_highest_level);

        config.checkString(R.string.leaderboard_most_points);

        // Analytics
        config.checkString(R.string.event_solved_level);

        config.checkString(R.string.event_unlocked_barrier);

        config.checkString(R.string.event_buy_coins);

        config.checkString(R.string.event_spend_coins);

        config.checkString(R.string.event_earned_coins);

        config.checkString(R.string.unity_id);

        // reward ad ID
        config.checkString(R.string.admob_rewarded_id);
        config.checkString(R.string.admob_app_id);

        config.checkString(R.string.app_name);

        // level goal messages
        config.checkString(R.string.clear_all_slime);

        config.checkString(R.string.collect_all_diamonds);

        config.checkString(R.string.destroy_all_bricks);

        config.checkString(R.string.notification_lives_refilled_title);

        // booster info
        config.checkString(R.string.booster_desc_remove_color);

        config.checkString(R.string.booster_info_clear_neighbors);

        config.checkString(R.string.booster_desc_delete_one);

        config.checkString(R.string.booster_info_delete_one);

        config.checkString(R.string.booster_desc_joker_color);

        config.checkString(R.string.booster_info_joker_color);

        config.checkString(R.string.booster_desc_shuffle);

        config.checkString(R.string.booster_info_shuffle);

        // tutorial
        config.checkString(R.string.tutorial_chains_1);

        config.checkString(R.string.tutorial_chains_2);

        config.checkString(R.string.tutorial_blasters_1);

        config.checkString(R.string.tutorial_blasters_2);

        config.checkString(R.string.tutorial_blasters_3);

        config.checkString(R.string.tutorial_slime_1);

        config.checkString(R.string.tutorial_slime_2);

        config.checkString(R.string.tutorial_diamonds_1);

        config.checkString(R.string.tutorial_diamonds_2);

        config.checkString(R.string.tutorial_blockers_1);

        config.checkString(R.string.tutorial_blockers_2);

        config.checkString(R.string.tutorial_double_blockers_1);

        config.checkString(R.string.tutorial_double_blockers_2);

        config.checkString(R.string.tutorial_double_slimes_1);

        config.checkString(R.string.tutorial_double_slimes_2);

        config.checkString(R.string.tutorial_bricks_1);

        config.checkString(R.string.tutorial_bricks_2);

        config.checkString(R.string.tutorial_bricks_3);

        // message of share dialog
        config.checkString(R.string.share_text);

        // subject of share dialog
        config.checkString(R.string.share_subject);

        // reminder notification
        config.checkString(R.string.galdefen_missing_you_title);

        config.checkString(R.string.galdefen_missing_you_text);

        // image resources
        AppData appData = AppData.instance;
        // A negative result from resolveAttribute counts as a missing image; both icons must
        // resolve to zero or more.
        Checks.check(appData.resolveAttribute(R.attr.app_bitmap_icon) >= 0, "missing app_icon");
        Checks.check(appData.resolveAttribute(R.attr.notification_icon) >= 0, "missing notification_icon");

        // verify LevelData fields
        LevelData data = config.config;
        // Required references must be non-null and sizes must be positive; for example, a
        // levelScreenBottomMargin of 0 fails.
        Checks.check(data.fontName != null, "fontName must not be null");
        Checks.check(data.ballSize > 0, "ballSize must be positive");
        Checks.check(data.ballFile != null, "ballFile must not be null");
        Checks.check(data.wallName != null, "wallName must not be null");
        Checks.check(data.bgColor != null, "bgColor must not be null");
        Checks.check(data.tileNames != null, "tiles must not be null");
        Checks.check(data.soundButtonBackground != null, "sound button bg must not be null");
        Checks.check(data.ballRgbValues != null, "ballRgbValues must not be null");
        Checks.check(data.progressStarImages != null, "progressStarImages must not be null");
        Checks.check(data.levelScreenBottomMargin > 0, "levelScreenBottomMargin must be positive");
        Checks.check(data.toolbarParams != null, "toolbarParams must not be null");
        Checks.check(data.tutorialFinger != null, "tutorialFinger must not be null");
        Checks.check(data.boardPieceJoker != null, "boardPieceJoker must not be null");
        Checks.check(data.statsBarProperties != null, "statsBarProperties must not be null");
        GameHud.StatsBarProperties stats = data.statsBarProperties;
        // Width, icon size, height and font size must be positive, while marginLeft, marginTop and
        // spacing may be zero; for example, spacing 0 passes but marginTop -1 fails.
        Checks.check(stats.width > 0 && stats.iconSize > 0 && stats.height > 0 && stats.background != null
                && stats.marginLeft >= 0 && stats.marginTop >= 0 && stats.spacing >= 0 && stats.font != null
                && stats.fontSize > 0, "statsBarProperties incomplete");
        Checks.check(data.pointsColor != null, "pointsColor must not be null");
        Checks.check(data.highlightColor != null, "highlightColor must not be null");
        Checks.check(data.loadingImages != null, "loading images must not be null");
        // This check passes only when specialLabelBackground is false.
        Checks.check(!data.specialLabelBackground, "specialLabelBackground incomplete");

        // every ball state needs an entry
        boolean ballStatesComplete = data.ballStateMap != null;
        // Walks every ItemState value; a single null entry, or a null map, makes the check below
        // fail.
        if (ballStatesComplete) {
            for (StarPalette.ItemState state : StarPalette.ItemState.values()) {
                if (data.ballStateMap.get(state) == null) {
                    ballStatesComplete = false;
                    break;
                }
            }
        }
        Checks.check(ballStatesComplete, "ballStateMap incomplete");

        // every objective needs an icon
        boolean objectiveIconsComplete = data.objectiveIcons != null;
        // Same rule for objectives: every ObjectiveType value needs a non-null icon, and a null
        // map fails.
        if (objectiveIconsComplete) {
            for (ObjectiveType objective : ObjectiveType.values()) {
                if (data.objectiveIcons.get(objective) == null) {
                    objectiveIconsComplete = false;
                    break;
                }
            }
        }
        Checks.check(objectiveIconsComplete, "objectiveIconsMapIncomplete");

        Checks.check(data.fontSizeSmall > 0, "fontSizeSmall must be positive");
        Checks.check(data.fontSizeNormal > 0, "fontSizeNormal must be positive");
        Checks.check(data.fontSizeLarge > 0, "fontSizeLarge must be positive");
        Checks.check(data.sounds != null, "sounds must not be null");
        // Each of the six listed sounds goes through checkSound together with its label.
        LevelData.SoundSet sounds = data.sounds;
        sounds.checkSound(sounds.select, "select");
        sounds.checkSound(sounds.deselect, "deselect");
        sounds.checkSound(sounds.ballSplash, "ballSplash");
        sounds.checkSound(sounds.blaster, "blaster");
        sounds.checkSound(sounds.winner, "winner");
        sounds.checkSound(sounds.starImpact, "starImpact");

        // Published last, so getInstance succeeds only after every check above has been reached.
        instance = config;
    }

    /**
     * Reads a string resource by id and requires it to be non-empty and not the literal
     * PLACEHOLDER; for example, a resource left as PLACEHOLDER fails with 'String missing'.
     */
    public final void checkString(final int stringIndex) {
        // strings that are expected to be empty
        if (Collections.emptySet().contains(stringIndex)) {
            Checks.check(appContext.getString(stringIndex).isEmpty(), "String not empty");
            return;
        }
        String string = appContext.getString(stringIndex);
        Checks.check(!string.isEmpty() && !string.equals("PLACEHOLDER"), "String missing");
    }

    /**
     * Called by initialize to produce the LevelData that is then validated.
     */
    public abstract LevelData createConfig();

    /**
     * Builds the UiFactory for the given stage.
     */
    public abstract UiFactory createScreen(BaseStage layer);

    public abstract int getVersion();

    public abstract void onReady();

    /**
     * The number of levels (levels.dat's, LevelUnlocks.levelCount) for the saved progress.
     */
    public int getSaveConfig() {
        // Fixed level count of 22 used for saved progress; subclasses may override it.
        return 22;
    }

    /**
     * The default ignores the URL.
     */
    public void onMessage(String url) {
    }

}
