/*
 * Builds and holds the objects the game logic shares: the GameStage and its UI factory, level
 * tracking, barriers, billing, preferences, level loading and unlocks. All of them are created in
 * the constructor from GameConfig and the save store passed in. Several objects are published
 * under more than one field name (levelRepository, progress and progressStore; soundSettings and
 * gameServices; eventBus and levelListener; stage and assets; engine and ui), and each group
 * refers to one instance once construction ends. navigate removes the old actors after a short
 * delay, records the move in a five-entry history and makes the new screen current. The remaining
 * methods forward to the stage.
 */
package app.game;

import android.app.Activity;

import com.zalnonex.shapeconnect.R;

import app.billing.BillingManager;
import app.core.engine.Engine;
import app.game.board.GameHud;
import app.game.board.LevelData;
import app.game.board.UiFactory;
import app.game.progress.ActionLog;
import app.core.game.progress.GamePreferences;
import app.game.progress.LevelTracker;
import app.core.game.progress.LevelBarriers;
import app.game.progress.GameProgress;
import app.rating.AppRatingController;
import app.store.BillingListener;
import app.store.CoinBundles;
import app.scene.AndroidStage;
import app.core.scene.BaseApp;
import app.scene.BaseStage;
import app.scene.Dialog;
import app.core.scene.ScreenSwapTask;
import app.render.TextureCache;
import app.render.TextureLayout;
import games.social.GameServices;
import util.Checks;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.function.Supplier;

public class GameController {

    public final app.game.progress.GameController eventBus;
    /** soundSettings and eventBus under the names the level code reads. */
    public final GameServices gameServices;
    public final app.game.progress.GameController levelListener;
    public final LevelBarriers worldModel;
    public GameHud overlay;
    public AppRatingController ratingController;
    public final app.game.flow.Scheduler scheduler = new app.game.flow.Scheduler(this);
    public final GameProgress levelRepository;
    public final ActionLog actionLog;
    public final GameServices soundSettings;
    public final GamePreferences preferences;
    public final BillingManager billing;
    public final GameHost host;
    public final Activity activity;
	  public TextureCache textureCache = new TextureCache();
    public final UiFactory engine;
    public final LevelUnlocks levelUnlocks;
    public final String shareUrl;
    public AndroidStage stage;
    public final LevelLoader levelLoader;
    public final LevelTracker levelTracker;
    public TextureLayout stageLayout;
    /** levelRepository and engine under the names most callers read. */
    public final GameProgress progress, progressStore;
    /** The stage, under the name the level map reads. */
    public final BaseStage assets;
    public final UiFactory ui;
    /** The barrier the player stands at (level before it solved, not yet unlockable), or null. */
    public final Supplier<Integer> reachedBarrier = () -> {
        int barrier = GameController.this.worldModel.current();
        return GameController.this.worldModel.getBarrierState(barrier) == LevelBarriers.BarrierState.BARRIER_UNLOCKABLE ? barrier : null;
    };

    public interface GameHost {
    }
    
    public GameController(Activity activity, GameProgress levelRepository, GameServices soundSettings, GameHost host, ActionLog actionLog, BaseApp context) {
    	GameConfig config = GameConfig.getInstance();	
        this.activity = activity;
        this.levelRepository = levelRepository;
        progress = progressStore = levelRepository;
        this.worldModel = levelRepository.lifeTimer;
        this.soundSettings = gameServices = soundSettings;
        this.host = host;
        
        LevelData levelData = config.config;
        // The stage receives its atlases and three font sizes from LevelData before
        // config.createScreen is given it.
        GameStage gameStage = new GameStage(this, activity, context);
        gameStage.resources.j("fontColorButton", i.e.a.l.a.e);
        gameStage.atlasNames = levelData.textureAtlases;
        gameStage.smallFontSize = levelData.fontSizeSmall;
        gameStage.mediumFontSize = levelData.fontSizeNormal;
        gameStage.largeFontSize = levelData.fontSizeLarge;
        
        this.stage = gameStage;
        assets = gameStage;
        this.engine = config.createScreen(gameStage);
        ui = engine;
        this.levelTracker = new LevelTracker(activity, levelRepository, context, soundSettings);
        this.eventBus = levelListener = new app.game.progress.GameController(this);
        BillingListener billingListener = new BillingListener(this);
        MainThreadPoster poster = MainThreadPoster.INSTANCE;
        // Billing gets the coin bundle products, the iab_id string resource and the main-thread
        // poster, and its listener is built around this controller.
        this.billing = new BillingManager(activity, CoinBundles.PRODUCTS, billingListener, activity.getString(R.string.iab_id),
                poster);
        preferences = new GamePreferences(activity);
        this.shareUrl = activity.getString(R.string.share_url);
    	// An empty share_url resource fails this check.
    	Checks.check(!shareUrl.isEmpty(), "please set share-url in the app project's ids.xml");
    	
        BaseStage baseStage = stage;
        // The SoundEnabled preference, which is true when unset, is stored on the stage and passed
        // to the platform only if one is attached.
        boolean soundEnabled = baseStage.soundEnabled = preferences.prefs.getBoolean("SoundEnabled", true);
        BaseApp platform = baseStage.platform;
        if (platform != null) {
            platform.setSoundEnabled(soundEnabled);
        }
        levelLoader = new LevelLoader.AssetLevelLoader(activity);

        // Built after levelLoader, which it keeps; its second argument is the barrier model's
        // levelCount.
        levelUnlocks = new LevelUnlocks(levelLoader, worldModel.levelCount);
        this.actionLog = actionLog;
        stage.firstFrame = false;
    }
    
    
    public i.e.a.p.a.k.u.a defaultButtonStyle() {
		return this.stage.defaultButtonStyle();
	}
    
	public i.e.a.p.a.l.g_2 findActor(String key) {
    	return this.stage.getActor(key);
    }

	public String getText(int strId) {
		return this.stage.getString(strId);
	}

	/**
	 * getString and getDrawable pass through getText and findActor to the stage, just as
	 * getFormatted passes through formatText.
	 */
	public String getString(int strId) {
		return getText(strId);
	}

	public i.e.a.p.a.l.g_2 getDrawable(String key) {
		return findActor(key);
	}

	public String formatText(int strId, Object... args) {
		return this.stage.getFormattedString(strId, args);
	}

	public String getFormatted(int strId, Object... args) {
		return formatText(strId, args);
	}
	
    public void navigate(i.e.a.p.a.b screen) {
        BaseStage baseStage = stage;
        Checks.check(true, "actor must not be null");
        try {
            // The entry reads "From -> To" using simple class names, with "no_screen" as From when
            // no screen is current; if building it throws a RuntimeException, a fixed error entry
            // is added instead.
            String from = baseStage.currentScreen == null ? "no_screen" : baseStage.currentScreen.getClass().getSimpleName();
            BaseStage.navigationHistory.add(from + " -> " + screen.getClass().getSimpleName());
        } catch (RuntimeException e) {
            BaseStage.navigationHistory.add("error setting last navigate");
        }
        // keep only the last five navigations
        while (true) {
            // The oldest entries are dropped until five remain, so adding a sixth entry removes
            // exactly one.
            LinkedList<String> history = BaseStage.navigationHistory;
            if (history.size() <= 5) {
                break;
            }
            history.removeFirst();
        }
        // remove the previous actors after a short delay, then swap in the new screen
        i.e.a.p.a.j.q_2 fadeOut = Engine.sequence(Engine.delay(0.2F));
        // Each child iterated here except the background layer's actor gets a removal added to the
        // sequence after the 0.2-second delay, so the background stays in place across screens.
        i.e.a.q.a.b<i.e.a.p.a.b> children = baseStage.gdxStage.d.s_2.iterator();
        while (children.hasNext()) {
            i.e.a.p.a.b child = children.next();
            if (child != ((GameStage) baseStage).backgroundLayer.actor) {
                i.e.a.p.a.a removeAction = Engine.removeActor(child);
                fadeOut.d.a(removeAction);
                i.e.a.p.a.b target = fadeOut.a_4;
                if (target != null) {
                    removeAction.c(target);
                }
            }
        }
        // The ScreenSwapTask run is added after all removals, so it comes last in the sequence.
        i.e.a.p.a.a swapAction = Engine.run(new ScreenSwapTask(baseStage));
        fadeOut.d.a(swapAction);
        i.e.a.p.a.b target = fadeOut.a_4;
        if (target != null) {
            swapAction.c(target);
        }
        i.e.a.q.p0.a viewport = baseStage.gdxStage.a_4;
        screen.O(0.0F, 0.0F, viewport.b, viewport.c);
        screen.P(1.0F, 1.0F, 1.0F, 0.0F);
        screen.n(fadeOut);
        // Open dialogs are flagged dismissed before the list is cleared, so a Dialog still
        // referenced elsewhere reports dismissed as true.
        Iterator<Dialog> overlays = baseStage.overlays.iterator();
        while (overlays.hasNext()) {
            overlays.next().dismissed = true;
        }
        baseStage.overlays.clear();
        // currentScreen is set before onScreenChanged and focus run, so both of them see the new
        // screen.
        baseStage.currentScreen = screen;
        baseStage.onScreenChanged(screen);
        baseStage.focus(baseStage.currentScreen);
        baseStage.gdxStage.v(baseStage.currentScreen);
        ((i.e.a.j.a.l_2) Engine.graphics).c();
    }
    
    public void addOverlay(Dialog dialog) {
        stage.addOverlay(dialog);
    }
}
