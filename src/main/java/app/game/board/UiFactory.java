/*
 * Abstract base that holds the stage, the level data and a config, and builds shared buttons from
 * them. The constructor also sets the stage's shared look: the theme from the level data,
 * "button-bg" for both button drawables, zero dialog offsets, a dim value of (0, 0, 0, 0.2) and
 * fixed dialog margins. Every concrete subclass must be a GameScene, because both the constructor
 * and createPlayButton cast this to that type. Subclasses supply the star icon drawable, the
 * selection panel that addButton and addButtonRow delegate to, and the install, reward and text
 * buttons.
 */
package app.game.board;

import com.zalnonex.shapeconnect.R;
import app.scene.BaseStage;
import app.scene.Dialog;
import app.game.progress.Campaign;
import app.game.level.ObjectiveType;
import app.ui.levels.GameScene;

public abstract class UiFactory {
    public final app.scene.BaseStage uiContext;
    public final LevelData objectives;
    public final UiConfig config;
    /** The level data's look and the stage, under the names their readers use. */
    public final LevelData theme;
    public final BaseStage styles;

    /**
     * Not set by this class; getBoardFactory fails its check until something assigns it.
     */
    public StarPalette boardFactory;
    public i.e.a.l.t.p_2 grayShader;
    public i.e.a.p.a.l.g_2 specialLabelBackground;

    public UiFactory(app.scene.BaseStage uiContext, LevelData objectives,
            UiConfig config) {
        this.uiContext = uiContext;
        this.objectives = objectives;
        this.config = config;
        theme = objectives;
        styles = uiContext;
        // shared look of buttons and dialogs
        UiFactory scene = (GameScene) this;
        BaseStage context = scene.uiContext;
        context.theme = scene.objectives;
        context.buttonUpDrawable = "button-bg";
        context.buttonDownDrawable = "button-bg";
        Dialog.Style dialogStyle = context.dialogStyle;
        Dialog.Style.Margins margins = dialogStyle.margins;
        dialogStyle.offsetX = 0;
        dialogStyle.offsetY = 0;
        dialogStyle.dimColor = new i.e.a.l.a(0.0F, 0.0F, 0.0F, 0.2F);
        margins.left = 12;
        margins.top = 16;
        margins.bottom = 72;
        margins.right = 72;
    }

    public StarPalette getBoardFactory() {
        util.Checks.check(boardFactory != null, "boardFactory not yet initialized");
        return boardFactory;
    }

    public i.e.a.p.a.k.a createPlayButton(i.e.a.p.a.l.d_2 listener) {
        // The label text comes from R.string.play; the "next" image follows it in the same table,
        // and I0 receives 10.
        String playText = uiContext.getString(R.string.play);

        UiFactory uiFactory = (GameScene) this;
        final i.e.a.p.a.k.t contents = new i.e.a.p.a.k.t();
        i.e.a.p.a.k.h_2 label = new i.e.a.p.a.k.h_2(playText, uiFactory.uiContext.buttonStyleDown);
        i.e.a.p.a.k.e_2 icon = new i.e.a.p.a.k.e_2(
                uiFactory.uiContext.getActor("next"), i.e.a.q.c0.stretch, 1);
        i.e.a.p.a.k.b<i.e.a.p.a.k.h_2> labelCell = contents.w0(label);
        labelCell.l(20);
        labelCell.m(20);
        i.e.a.p.a.k.b<i.e.a.p.a.k.e_2> iconCell = contents.w0(icon);
        iconCell.p(50);
        contents.I0(10);
        i.e.a.p.a.k.a button = new i.e.a.p.a.k.a(contents, uiFactory.uiContext.defaultButtonStyle());
        button.o(listener);
        return button;
    }

    public String getObjectiveIcon(ObjectiveType objectiveType) {
        String icon = objectives.objectiveIcons.get(objectiveType);
        // Every objective type asked for needs an entry in objectives.objectiveIcons, or the check fails
        // and names the type.
        util.Checks.check(icon != null, "objective icon is null for: %s", objectiveType.name());
        return icon;
    }

    /** Nothing to prepare when the level flow starts: the board factory comes with the loaded assets. */
    public void prepare() {
    }

    /**
     * getStage, getActiveStage, getAssets and getKit all return getUiContext, so each one goes
     * through the same null check.
     */
    public BaseStage getStage() {
        return getUiContext();
    }

    public BaseStage getActiveStage() {
        return getUiContext();
    }

    public BaseStage getAssets() {
        return getUiContext();
    }

    public BaseStage getKit() {
        return getUiContext();
    }

    public LevelData getTheme() {
        return objectives;
    }

    /**
     * addButton and addButtonRow make the same call: both pass last on as createSelectionPanel's
     * arrowsVisible.
     */
    public i.e.a.p.a.k.b<i.e.a.p.a.k.a> addButton(i.e.a.p.a.k.t table, i.e.a.p.a.k.a button, boolean last) {
        return createSelectionPanel(table, button, last);
    }

    public i.e.a.p.a.k.b<i.e.a.p.a.k.a> addButtonRow(i.e.a.p.a.k.t table, i.e.a.p.a.k.a button, boolean last) {
        return createSelectionPanel(table, button, last);
    }

    /** A button with the named image. */
    public i.e.a.p.a.k.a createIcon(String imageName) {
        i.e.a.p.a.k.a button = new i.e.a.p.a.k.a(uiContext.defaultButtonStyle());
        button.w0(new i.e.a.p.a.k.e_2(uiContext.getActor(imageName), i.e.a.q.c0.stretch, 1)).p(80);
        return button;
    }

    /** The button that closes a dialog: an "X". */
    public i.e.a.p.a.k.a createCloseButton(i.e.a.p.a.l.d_2 listener) {
        i.e.a.p.a.k.u button = new i.e.a.p.a.k.u("X", uiContext.defaultButtonStyle());
        button.o(listener);
        return button;
    }

    /** A row holding a banner ad, AdConfig.bannerSize high. */
    public i.e.a.p.a.k.a createBanner(app.scene.AdBanner banner) {
        i.e.a.p.a.k.a row = new i.e.a.p.a.k.a(new i.e.a.p.a.k.a.c());
        // The row holds a plain i.e.a.p.a.b whose cell gets AdConfig.bannerSize through f.
        row.w0(new i.e.a.p.a.b()).f(app.scene.AdConfig.bannerSize);
        return row;
    }

    public app.scene.BaseStage getUiContext() {
        // uiContext is final and set in the constructor, so this check fails only if null was
        // passed in.
        util.Checks.check(uiContext != null, "getUiContext: uiContext must not be null");
        return uiContext;
    }

    /**
     * A shared ScreenCleanup whose release does nothing.
     */
    public static final ScreenCleanup NO_CLEANUP = new ScreenCleanup() {
        @Override
        public void release() {
        }
    };

    public abstract i.e.a.l.r.n_2 getIconDrawable(int starCount, boolean includePlus);

    public abstract i.e.a.p.a.k.b<i.e.a.p.a.k.a> createSelectionPanel(i.e.a.p.a.k.t scrollable, i.e.a.p.a.k.a content, boolean arrowsVisible);

    public abstract i.e.a.p.a.k.a createInstallButton(i.e.a.p.a.l.e_2 listener);

    public abstract i.e.a.p.a.k.a createRewardButton(Campaign.Booster entry);

    public abstract i.e.a.p.a.k.a createTextButton(i.e.a.p.a.l.d_2 listener, String icon);

    public interface Supplier<T extends i.e.a.p.a.b> {
        T asActor();
    }

    public interface UiConfig {
        /** The image behind the level map, or null for none (the map draws its own). */
        String backgroundImage = null;
    }

    public static class CellPadding {
        public CellPadding(float padLeft, float padRight, float padTop, float padBottom) {
        }

        /**
         * Gives k and m 0 and gives l and n 10, each wrapped by i.e.a.p.a.k.z.g_2.b.
         */
        public void applyTo(i.e.a.p.a.k.b<?> cell) {
            cell.k = i.e.a.p.a.k.z.g_2.b(0.0F);
            cell.l = i.e.a.p.a.k.z.g_2.b(10.0F);
            cell.m = i.e.a.p.a.k.z.g_2.b(0.0F);
            cell.n = i.e.a.p.a.k.z.g_2.b(10.0F);
        }
    }
}
