/*
 * Android stage that reacts to each screen change. On the first change it creates the HUD overlay.
 * It then turns the HUD's flag on for HUD screens outside instant-app mode, and shows the
 * activity's overlay view only on map, world and start screens. The HUD is stored both on the
 * controller and in backgroundLayer, and visibility changes are posted through VisibilityUpdater.
 */
package app.game;

import android.app.Activity;
import android.view.View;

import app.game.board.GameHud;
import app.game.board.Store;
import app.game.board.HudScreen;
import app.game.board.screens.MapScreen;
import app.game.board.screens.StartScreen;
import app.game.board.screens.WorldScreen;
import app.game.popups.HudPopup;
import app.scene.Popup;
import app.core.scene.BaseApp;
import app.scene.AndroidStage;
import i.e.a.p.a.h_2;
import util.ContextHelper;

/**
 * Keeps the game overlay in sync with the shown screen.
 */
public class GameStage extends AndroidStage {
    public final GameController game;
    /** The layer kept on the stage across screen changes: the HUD, once it exists. */
    public final Layer backgroundLayer = new Layer();

    public GameStage(GameController game, Activity activity, BaseApp host) {
        super(activity, host);
        this.game = game;
    }

    @Override
    public i.e.a.p.a.b getOverlay() {
        return game.overlay;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onScreenChanged(i.e.a.p.a.b screen) {
        GameController game = this.game;
        h_2 stage = game.stage.gdxStage;
        // create the overlay lazily and size it to the viewport
        if (game.overlay == null) {
            // On the first screen change, the GameHud is created, added to the stage's d group and
            // recorded as the persistent layer, then O is called with the origin and two viewport
            // values.
            GameHud hud = game.overlay = new GameHud(game);
            stage.d.d0(hud);
            backgroundLayer.actor = hud;
            i.e.a.p.a.b overlay = game.overlay;
            i.e.a.q.p0.a viewport = stage.a_4;
            overlay.O(0.0F, 0.0F, viewport.b, viewport.c);
        }
        boolean instantApp = i.h.b.d.e.o.a.a(game.activity);
        boolean visible = true;
        // For HUD screens outside instant-app mode, flag g is set and the HUD state is rebuilt
        // from the Store mode (DEFAULT for non-Store screens); otherwise g is cleared. Each change
        // is followed by refresh.
        if (!instantApp && screen instanceof HudScreen) {
            GameHud hud = game.overlay;
            hud.g = true;
            hud.refresh();
            Store.Mode mode = screen instanceof Store
                    ? ((Store) screen).getMode() : Store.Mode.DEFAULT;
            GameHud current = game.overlay;
            current.hudState = new Store.HudState(mode);
            current.refresh();
        } else {
            GameHud hud = game.overlay;
            hud.g = false;
            hud.refresh();
        }
        // show the activity's overlay view only on some screens
        GameActivity activity = ((GameSceneListener) this.game.host).owner;
        View overlayView = activity.overlayView;
        // Popups other than HudPopup leave the overlay view as it is; for every other screen,
        // visible stays true only for Map, World and Start screens.
        if (overlayView != null && (!(screen instanceof Popup) || screen instanceof HudPopup)) {
            boolean shown = overlayView.getVisibility() == View.VISIBLE;
            if (!(screen instanceof MapScreen) && !(screen instanceof WorldScreen) && !(screen instanceof StartScreen)) {
                visible = false;
            }
            // Posts only on an actual change; for example, moving from MapScreen to a game screen
            // while the view is VISIBLE posts an update with false.
            if (shown != visible) {
                ContextHelper.post(new VisibilityUpdater(activity, visible));
            }
        }
    }

    /** Holds the actor of a stage layer. */
    public static class Layer {
        public i.e.a.p.a.b actor;
    }
}
