/*
 * Builds the HUD's top row of stars, lives and coins buttons plus a separate video button, and
 * keeps them in step with hudState and the level repository. The constructor lays out the row and
 * the video button. refresh then shows or hides each part from hudState, sets the coin amount,
 * refreshes lives and recounts the stars for the current world. X registers the HUD as a progress
 * listener when it gets a parent and unregisters it on null. While registered, sync status changes
 * reach onStatusChanged, which also calls refresh.
 */
package app.game.board;

import app.game.GameController;
import app.game.hud.buttons.CoinsButton;
import app.game.hud.buttons.LivesButton;
import app.core.game.progress.LevelBarriers;
import app.game.progress.GameProgress;
import app.store.CoinStoreDialog;
import app.scene.AlertDialogBuilder;
import app.scene.BaseStage;
import app.game.board.Effects;
import app.core.engine.Engine;
import com.zalnonex.shapeconnect.R;

public class GameHud extends i.e.a.p.a.k.t implements GameProgress.ProgressListener {
    public final GameController game;
    public final LivesButton livesButton;
    public final CoinsButton coinsButton;
    public final StarsButton starsButton;
    /**
     * Decides which HUD parts refresh shows; it starts as Store.HudState.defaults.
     */
    public Store.HudState hudState = Store.HudState.defaults;
    public final LevelBarriers worldModel;
    /**
     * Holds the video button; refresh sets its g and may run Effects.appear on it.
     */
    public i.e.a.p.a.k.a ballStack;

    public GameHud(GameController game) {
        this.game = game;
        game.engine.getStage();
        LevelConfig cfg = game.engine.theme.hudConfig;
        // A lives tap opens RefillLivesScreen unless lives are full, in which case a lives_full
        // toast is shown instead.
        livesButton = new LivesButton(game, new i.e.a.p.a.l.d_2() {
                @Override
                public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b target) {
                    if (!game.levelRepository.hasFullLives()) {
                        RefillLivesScreen refillScreen = new RefillLivesScreen(game, null);
                        game.addOverlay(refillScreen);
                    } else {
                        String text = game.getText(R.string.lives_full);
                        game.stage.showToast(text);
                    }
                }
            });
        coinsButton = new CoinsButton(game, new i.e.a.p.a.l.d_2() {
                @Override
                public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b target) {
                    game.addOverlay(new CoinStoreDialog(game));
                }
            });
        worldModel = game.worldModel;
        // The star count is taken once here for the button and recounted on every refresh.
        int stars = worldModel.countStars(worldModel.current());
        starsButton = new StarsButton(game.engine, stars);

        BaseStage stage = game.engine.getStage();
        VideoWatchClickListener watchListener =
                new VideoWatchClickListener(stage, game);

        // Button with the "ic_extra" icon that reacts to the video listener
        i.e.a.p.a.k.t iconTable = new i.e.a.p.a.k.t();
        iconTable.w0(new i.e.a.p.a.k.e_2(stage.getDrawable("ic_extra"), i.e.a.q.c0.stretch, 1)).p(64.0F);
        i.e.a.p.a.k.a extraHeadsButton = new i.e.a.p.a.k.a(stage.buttonStyle());
        extraHeadsButton.w0(iconTable).j(-10.0F);
        extraHeadsButton.o(watchListener);
        ballStack = extraHeadsButton;

        i.e.a.p.a.k.t topLine = new i.e.a.p.a.k.t();
        i.e.a.p.a.k.b starsCell = topLine.w0(starsButton);
        // The stars, lives and coins cells share the same s and p values; only the lives cell also
        // gets cfg.livesPad through both l and m.
        Integer expandValue = i.e.a.p.a.k.b.N;
        starsCell.s = expandValue;
        Float fillValue = i.e.a.p.a.k.b.L;
        starsCell.p = fillValue;
        i.e.a.p.a.k.b livesCell = topLine.w0(livesButton);
        livesCell.s = expandValue;
        livesCell.p = fillValue;
        livesCell.l(cfg.livesPad);
        livesCell.m(cfg.livesPad);
        i.e.a.p.a.k.b boostCell = topLine.w0(coinsButton);
        boostCell.s = expandValue;
        boostCell.p = fillValue;

        i.e.a.p.a.k.b topCell = w0(topLine);
        topCell.f(110.0F);
        topCell.n(cfg.topPadStart);
        topCell.m(cfg.topPadEnd);
        topCell.a(18);

        K0();

        i.e.a.p.a.k.b ballCell = w0(ballStack);
        ballCell.d();
        ballCell.f(cfg.extraTop);
        ballCell.k(10.0F);
        ballCell.m(10.0F);
        ballCell.a(20);
    }

    /**
     * coinsButton.g is forced true on every refresh, whatever hudState holds.
     */
    public final void refresh() {
        coinsButton.g = true;
        coinsButton.setAmount(hudState.showCoinBalance);
        // The assignment sets livesButton.g from hudState.livesVisible, and the countdown and
        // lives refresh run only when that is true.
        if (livesButton.g = hudState.livesVisible) {
            livesButton.showCountdown = hudState.showLivesCountdown;
            livesButton.refresh();
        }
        // The video button needs this HUD's own g, hudState.videoEnabled and an available video
        // ad, all three true.
        boolean showVideo = g
            && hudState.videoEnabled
            && app.core.ads.VideoAds.isVideoAvailable(game);
        ballStack.p();
        ballStack.g = showVideo;
        if (showVideo) {
            // Effects.appear runs on every refresh while the video button is shown, not only on
            // the first.
            Effects.appear(ballStack, 1.0F);
        }
        starsButton.g = hudState.starsVisible;
        int stars = starsButton.stars = worldModel.countStars(worldModel.current());
        starsButton.label.j0(String.valueOf(stars));
    }

    @Override
    public void X(i.e.a.p.a.h_2 parent) {
        // Calling refresh on attach makes the HUD show current values as soon as it has a parent.
        super.X(parent);
        if (parent == null) {
            game.levelRepository.removeListener(this);
        } else {
            game.levelRepository.addListener(this);
            refresh();
        }
    }

    @Override
    public void Y(boolean visible) {
        // Stores the flag in g and refreshes, so the video button follows the HUD's own flag.
        g = visible;
        refresh();
    }

    @Override
    public void onStatusChanged(GameProgress.SyncStatus status) {
        refresh();
    }

    /**
     * livesPad, topPadEnd and topPadStart default to -1 and are passed unchanged to the cell calls
     * in the constructor.
     */
    public static class LevelConfig {
        public String label;
        public int margin;
        public int starSize;
        public int spacing;
        public int livesPad = -1;
        public int topPadEnd = -1;
        public int topPadStart = -1;
        public UiFactory.CellPadding buttonStyle;
        public int extraTop;
    }

    /**
     * The look of the stats bar: its background image, font and sizes.
     */
    public static class StatsBarProperties {
        public String background;
        public String font;
        public int fontSize;
        public int width;
        public int height;
        public int iconSize;
        public int marginLeft;
        public int marginTop;
        public int spacing;
    }

    /**
     * Shows a star count beside a level-star icon; a tap opens a dialog formatting
     * stars_button_explanation with the stars field read at tap time, so counts stored by
     * GameHud.refresh appear there.
     */
    public static class StarsButton extends i.e.a.p.a.k.a {
        public int stars;
        public i.e.a.p.a.k.h_2 label;
        public final BaseStage assets;

        public StarsButton(UiFactory ui, int stars) {
            super(ui.getStage().buttonStyle());
            LevelConfig cfg = ui.theme.hudConfig;
            assets = ui.getStage();
            this.stars = stars;

            i.e.a.p.a.k.t content = new i.e.a.p.a.k.t();
            label = new i.e.a.p.a.k.h_2("", assets.labelStyle);
            i.e.a.p.a.k.b labelCell = content.w0(label);
            labelCell.l(10.0F);
            labelCell.m(10.0F);

            {
                i.e.a.p.a.l.g_2 icon = assets.getDrawable("level-star");
                i.e.a.p.a.k.e_2 iconImage =
                    new i.e.a.p.a.k.e_2(icon, i.e.a.q.c0.stretch, 1);
                content.w0(iconImage).p(cfg.starSize);
            }

            i.e.a.p.a.k.b cell = w0(content);
            cfg.buttonStyle.applyTo(cell);

            o(new i.e.a.p.a.l.d_2() {
                    @Override
                    public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b target) {
                        AlertDialogBuilder.Builder builder =
                            new AlertDialogBuilder.Builder(assets);
                        builder.message = assets.format(R.string.stars_button_explanation,
                                StarsButton.this.stars);
                        builder.show();
                    }
                });
            // The label starts with the count given to the constructor; GameHud.refresh rewrites
            // it later.
            label.j0(String.valueOf(this.stars));
        }
    }
}
