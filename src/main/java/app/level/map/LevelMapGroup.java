/*
 * Builds the scrollable level map. The constructor reads the map.txt asset line by line:
 * indicator-level and indicator-barrier rows become positions, and every other row becomes a
 * decoration part. It then places one LevelButton per level that has a position and one
 * StatsHeader per barrier position, and puts the map in a content group wrapped by a scroll pane.
 * refresh() derives the look of each button and barrier from progressRules, chooses the level to
 * focus, adds clouds and starts any unlock animation. It runs at the end of the constructor and
 * again on each progress status change while the group is on a stage; the static savedScrollY
 * carries the scroll position from one instance to the next.
 */
package app.level.map;

import android.content.res.AssetManager;

import app.core.engine.Engine;
import app.game.GameController;
import app.game.board.Barrier;
import app.game.board.GuardedListener;
import app.game.progress.MapController;
import app.game.board.Store;
import app.game.board.UiFactory;
import app.core.game.proto.Level;
import app.game.level.ObjectiveType;
import app.render.ParticleActions;
import app.core.game.progress.LevelBarriers;
import app.game.progress.GameProgress;
import app.ui.levels.MainMenuScreen;
import app.ui.levels.LevelButton;
import app.ui.levels.StatsHeader;
import app.puzzle.ui.PuzzleTrail;
import app.ui.levels.GameScene;
import games.social.GameServices;
import app.scene.BackKeyListener;
import app.scene.KeyCodes;
import app.scene.BaseStage;
import app.render.TexturePair;
import app.render.TextureCache;
import app.ui.widget.Overlay;
import app.ui.widget.OverlayStyle;
import i.e.a.q.c0;
import util.Callback;
import util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class LevelMapGroup extends i.e.a.p.a.e_2 implements Store, app.game.board.screens.MapScreen {
    /**
     * Shared by every instance; 0 means no saved position, and then b0 scrolls to focusY. The back
     * action and refresh reset it to 0.
     */
    public static float savedScrollY;
    /**
     * Set by refresh to the focused button's j minus 350; b0 reads it only while savedScrollY is
     * 0.
     */
    public float focusY;
    public final GameProgress.ProgressListener progressListener = new GameProgress.ProgressListener() {
        @Override
        public void onStatusChanged(GameProgress.SyncStatus update) {
            LevelMapGroup.this.refresh();
        }
    };
    /**
     * Scaled y offset of the cloud line from the map top, or -1 while no cloud exists;
     * updateScrollBounds uses it to cut the content height.
     */
    public float cloudY = -1.0F;
    public final List<CloudActor> clouds = new ArrayList<>();
    /**
     * Looked up by level number minus 1, so it relies on levels arriving in number order starting
     * at level 1.
     */
    public final List<LevelButton> levelButtons = new ArrayList<>();
    public final List<i.e.a.p.a.b> avatars = new ArrayList<>();
    public final List<Barrier> barriers = new ArrayList<>();
    public final List<Level> levels = new ArrayList<>();
    public final GameController game;
    public final LevelBarriers progressRules;
    public final MapListener listener;
    /**
     * Level whose unlock animation should play; refresh clears it once the animation starts, or
     * when it does not fit the last unlocked level.
     */
    public Integer startLevel;
    public final boolean showClouds;
    public final MapView map;
    public final float scale;
    public final Overlay overlay;
    public final MapLoader.Layout layout;
    public final i.e.a.p.a.e_2 content;
    public final i.e.a.p.a.k.n_2 scrollPane;
    public final i.e.a.p.a.k.e_2 background;

    public LevelMapGroup(GameController game, Integer startLevel, MapListener listener) {
        this.game = game;
        progressRules = game.worldModel;
        this.listener = listener;
        this.startLevel = startLevel;
        showClouds = true;
        BaseStage context = game.engine.getUiContext();
        map = new MapView(context);
        scale = map.scale;
        OverlayStyle overlayStyle = context.overlayStyle;
        overlay = new Overlay(overlayStyle);
        map.d0(overlay);
        Random random = MapLoader.random;
        ArrayList<i.e.a.n.k_2> levelPositions = new ArrayList<>();
        ArrayList<i.e.a.n.k_2> barrierPositions = new ArrayList<>();
        ArrayList<i.e.a.p.a.b> parts = new ArrayList<>();
        // Opens map.txt from internal assets; an IOException is rethrown unchecked, and the reader
        // is closed whether reading ends normally or not.
        AssetManager assets = ((i.e.a.j.a.i_2) Engine.files).c_3;
        i.e.a.c.a fileType = i.e.a.c.a.Internal;
        InputStream stream = new i.e.a.j.a.h_2(assets, "map.txt", fileType).j();
        InputStreamReader streamReader = new InputStreamReader(stream);
        BufferedReader reader = new BufferedReader(streamReader, 64);
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Fields 0 and 1 are the unscaled x and y and field 4 is the type. A row with
                // fewer than five fields throws ArrayIndexOutOfBoundsException, a non-numeric
                // coordinate throws NumberFormatException, and neither is caught here.
                String[] fields = line.split(",");
                float x = Float.parseFloat(fields[0]);
                float y = Float.parseFloat(fields[1]);
                i.e.a.n.k_2 position = new i.e.a.n.k_2(x, y);
                String type = fields[4];
                // Indicator rows only record positions, in file order; that order maps level
                // number n to levelPositions entry n-1, and barrier ids to barrier rows.
                if (type.equals("indicator-level")) {
                    levelPositions.add(position);
                    continue;
                }
                if (type.equals("indicator-barrier")) {
                    barrierPositions.add(position);
                    continue;
                }
                parts.add(MapLoader.createPart(context, fields, position, type));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                reader.close();
            } catch (Throwable ignored) {}
        }
        layout = new MapLoader.Layout(levelPositions, barrierPositions, parts);
        BaseStage labelContext = game.engine.uiContext;
        // The label is placed at the map's horizontal centre and 150 down, then added to parts
        // before the loop below so that it is scaled and flipped like any decoration row.
        i.e.a.p.a.b toBeContinued = labelContext.createLabel(labelContext.getString(com.zalnonex.shapeconnect.R.string.to_be_continued));
        toBeContinued.Z(450.0F);
        float centerX = map.mapWidth / 2.0F;
        if (toBeContinued.i_3 != centerX) {
            toBeContinued.i_3 = centerX;
        }
        if (toBeContinued.j != 150.0F) {
            toBeContinued.j = 150.0F;
        }
        layout.parts.add(toBeContinued);
        // Map coordinates are unscaled and measured from the top of the map.
        for (i.e.a.p.a.b part : layout.parts) {
            part.W(part.k * scale, part.l * scale);
            // The y is flipped from the top, and half the part's k and l is subtracted so that it
            // is centred on its point. With scale 0.5, map.l 2000, and k and l of 40 and 60 after
            // W, a part at (100, 300) lands at x 30 and y 2000 - 150 - 30 = 1820.
            part.U(part.i_3 * scale - part.k / 2.0F, map.l - scale * part.j - part.l / 2.0F);
            part.S(1);
            map.d0(part);
        }
        // Only levels with an indicator position are kept; the loop stops at the first number past
        // that count, so levels are expected in ascending order.
        for (Level level : game.levelUnlocks.levels) {
            if (level.number > layout.levelPositions.size()) {
                break;
            }
            levels.add(level);
        }
        for (Level level : levels) {
            int number = level.number;
            int stars = progressRules.getStars(number);
            UiFactory ui = game.ui;
            ObjectiveType info = level.getObjective();
            TexturePair style = ((GameScene) ui).starToggle;
            LevelButton button = new LevelButton(game, number, stars, info, style);
            button.build();
            i.e.a.p.a.b icon = button.content;
            button.W(icon.k, icon.l);
            LevelClickListener onClick = new LevelClickListener(this, level);
            button.content.o(new GuardedListener(button, onClick));
            map.d0(button);
            levelButtons.add(button);
            // Buttons use the same flip and centring as the parts, taking their point from the
            // indicator at index number - 1.
            i.e.a.n.k_2 position = layout.levelPositions.get(level.number - 1);
            button.U(position.a_4 * scale - button.k / 2.0F, map.l - scale * position.b - button.l / 2.0F);
            button.S(1);
        }
        // Barrier ids start at 1 and follow the order of barrier rows in map.txt; refresh asks
        // progressRules for each id's state.
        int barrierId = 1;
        for (i.e.a.n.k_2 position : layout.barrierPositions) {
            int nextId = barrierId + 1;
            GameScene puzzleUi = (GameScene) game.engine;
            Barrier.Position alignment = Barrier.Position.CENTER;
            Barrier barrier = new StatsHeader(puzzleUi, game, barrierId, alignment);
            // Every barrier spans the whole map width k; only its y comes from the indicator,
            // flipped from the top and centred on the image's l.
            float width = map.k;
            float height = map.l;
            barrier.image.g0(c0.fill);
            i.e.a.p.a.k.e_2 image = barrier.image;
            if (image.k != width) {
                image.k = width;
                image.d0();
            }
            barrier.image.e0();
            i.e.a.p.a.k.e_2 sized = barrier.image;
            sized.O(0.0F, 0.0F, width, sized.z);
            barrier.root.W(width, barrier.image.l);
            barrier.root.U(0.0F, height - scale * position.b - barrier.image.l / 2.0F);
            if (barrier.alignment == alignment) {
                i.e.a.p.a.b label = barrier.label;
                i.e.a.p.a.b barrierImage = barrier.image;
                label.V(barrierImage.k / 2.0F, barrierImage.l / 2.0F, 1);
            } else {
                barrier.label.V(barrier.image.k / 2.0F, 0.0F, 4);
            }
            barriers.add(barrier);
            map.d0(barrier.root);
            barrierId = nextId;
        }
        Runnable back = new Runnable() {
            @Override
            public void run() {
                // Clearing the saved scroll makes the next map open on the focused level rather
                // than on the old position.
                LevelMapGroup.savedScrollY = 0.0F;
                // Relies on the listener being a MapController.LevelSelectListener, otherwise
                // ClassCastException.
                GameController screenGame = ((MapController.LevelSelectListener) listener).owner.app;
                screenGame.navigate(new MainMenuScreen(screenGame));
            }
        };
        int backKey = KeyCodes.BACK;
        o(new BackKeyListener(back));
        // The callback receives a List of GameServices.Score. Each entry's low-res icon is loaded
        // and handed to RankEntryCallback, which places it next to the matching level button.
        game.soundSettings.loadScores(game.getText(com.zalnonex.shapeconnect.R.string.leaderboard_highest_level), new Callback() {
            @Override
            public void accept(Object o) {
                List list = (List) o;
                LevelMapGroup group = LevelMapGroup.this;
                TextureCache imageLoader = game.textureCache;
                for (GameServices.Score entry : (List<GameServices.Score>) list) {
                    imageLoader.load(entry.iconLowRes, new RankEntryCallback(group, entry));
                }
            }
        });
        // Whatever f receives is also given to the map, so content and map keep the same value.
        content = new i.e.a.p.a.e_2() {
            @Override
            public void f(i.e.a.n.j_2 x_2) {
                this.x_2 = x_2;
                LevelMapGroup.this.map.x_2 = x_2;
            }
        };
        content.d0(map);
        content.W(map.k, map.l);
        float savedY = savedScrollY;
        i.e.a.p.a.k.n_2 pane = new i.e.a.p.a.k.n_2(content);
        pane.A = true;
        pane.j();
        // After j() runs, the saved value is clamped into 0..U and mirrored into S, with R
        // mirroring P; for example, a saved 5000 with U 3000 becomes 3000.
        float scrollY = pane.Q = i.e.a.n.e_2.a(savedY, 0.0F, pane.U);
        pane.R = pane.P;
        pane.S = scrollY;
        scrollPane = pane;
        scrollPane.m0 = false;
        scrollPane.n0 = false;
        // Remembers the scroll position for the next time the map is shown.
        scrollPane.o(new i.e.a.p.a.d_2() {
            @Override
            public boolean a(i.e.a.p.a.c event) {
                LevelMapGroup.savedScrollY = LevelMapGroup.this.scrollPane.Q;
                return false;
            }
        });
        String backgroundName = game.ui.config.backgroundImage;
        // Without a configured background image no background actor exists, and b0 skips resizing
        // it.
        if (backgroundName == null) {
            background = null;
        } else {
            i.e.a.l.r.n_2 region = game.assets.getRegion(backgroundName);
            d0(background = new i.e.a.p.a.k.e_2(region));
        }
        d0(scrollPane);
        // refresh needs levelButtons, barriers, layout and scrollPane to be built, so it runs
        // last.
        refresh();
    }

    @Override
    public void X(i.e.a.p.a.h_2 stage) {
        super.X(stage);
        if (stage == null) {
            game.progressStore.removeListener(progressListener);
        } else {
            game.progressStore.addListener(progressListener);
        }
    }

    @Override
    public void b0() {
        i.e.a.p.a.b backgroundActor = background;
        if (backgroundActor != null) {
            backgroundActor.W(k, l);
        }
        if (cloudY > 0.0F) {
            updateScrollBounds();
        }
        scrollPane.v0();
        // Without a saved position, scroll so that the focused level is in view.
        if (savedScrollY == 0.0F) {
            i.e.a.p.a.k.n_2 pane = scrollPane;
            float focus = focusY;
            pane.j();
            float scrollX = pane.P;
            float visibleWidth = pane.Y;
            // Horizontally, P is derived from x 200 and the visible width Y, then bounded by 0 and
            // T.
            if (200.0F > scrollX + visibleWidth) {
                scrollX = 200.0F - visibleWidth;
            }
            pane.P = i.e.a.n.e_2.a(0.0F < scrollX ? 0.0F : scrollX, 0.0F, pane.T);
            float scrollY = pane.Q;
            float maxY = pane.U;
            // Vertically, the target is U - focusY. Q is first capped at target - 200 + Z, then
            // raised to the target if it is below it, then clamped to 0..U. With U 3000, focusY
            // 1000 and Z 800, the target is 2000 and the cap 2600: a Q of 2800 becomes 2600, and a
            // Q of 500 becomes 2000.
            float focusScroll = maxY - focus;
            float limit = focusScroll - 200.0F + pane.Z;
            if (scrollY > limit) {
                scrollY = limit;
            }
            pane.Q = i.e.a.n.e_2.a(!(scrollY < focusScroll) ? scrollY : focusScroll, 0.0F, maxY);
        }
    }

    @Override
    public Store.Mode getMode() {
        return Store.Mode.LEVEL_MAP;
    }

    public final void refresh() {
        // State is rebuilt from scratch on each call: old clouds are removed and every button is
        // reset to not current before progress is read again.
        for (i.e.a.p.a.b cloud : clouds) {
            cloud.N();
        }
        clouds.clear();
        cloudY = -1.0F;
        int unlockableBarrier = -1;
        int lastUnlocked = -1;
        // lastUnlocked ends as the last unlocked level in list order, and stays -1 when no level
        // is unlocked.
        for (Level level : levels) {
            int number = level.number;
            LevelButton button = levelButtons.get(number - 1);
            button.setCurrent(false);
            boolean unlocked = progressRules.isUnlocked(number);
            button.setUnlocked(unlocked);
            if (unlocked) {
                lastUnlocked = number;
            }
        }
        int unlockingBarrier = -1;
        for (Barrier barrier : barriers) {
            LevelBarriers.BarrierState state = progressRules.getBarrierState(barrier.id);
            barrier.state = state;
            new StringBuilder("barrier: ").append(barrier.id).append(", state: ").append(state).toString();
            // Ordinals 0 and 2 call root.Y(true) and ordinals 1 and 3 call root.Y(false); only
            // ordinal 0 shows unlockedDrawable, and any other ordinal leaves the barrier
            // untouched.
            int ordinal = state.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            barrier.root.Y(false);
                            barrier.icon.j0(barrier.lockedDrawable);
                        }
                    } else {
                        barrier.root.Y(true);
                        barrier.icon.j0(barrier.lockedDrawable);
                    }
                } else {
                    barrier.root.Y(false);
                    barrier.icon.j0(barrier.lockedDrawable);
                }
            } else {
                barrier.root.Y(true);
                barrier.icon.j0(barrier.unlockedDrawable);
            }
            // When several barriers match, the last one in list order wins for unlockableBarrier
            // and for unlockingBarrier.
            if (state == LevelBarriers.BarrierState.BARRIER_UNLOCKABLE) {
                unlockableBarrier = barrier.id;
                continue;
            }
            if (state == LevelBarriers.BarrierState.BARRIER_UNLOCKING) {
                unlockingBarrier = barrier.id;
            }
        }
        // A current marker is set only when no barrier is unlockable and at least one level is
        // unlocked.
        if (unlockableBarrier < 0 && lastUnlocked > 0) {
            Integer start = startLevel;
            if (start != null) {
                // startLevel is kept only if it equals lastUnlocked or lastUnlocked + 1, and its
                // button is then shown locked so that the animation can unlock it. Otherwise
                // levels startLevel-5 to startLevel+5, bounded by 1 and levelCount, are logged and
                // startLevel is dropped. For example, with start 12 and lastUnlocked 9, levels 7
                // to 17 are logged.
                if (lastUnlocked != start.intValue() && lastUnlocked != startLevel.intValue() - 1) {
                    GameProgress store = game.progressStore;
                    int startValue = startLevel;
                    String debug;
                    // The store is locked while its details are read; a RuntimeException there
                    // becomes part of the log text and does not escape.
                    synchronized (store) {
                        try {
                            StringBuilder builder = new StringBuilder();
                            int from = Math.max(1, startValue - 5);
                            int to = Math.min(startValue + 5, store.lifeTimer.levelCount);
                            for (; from <= to; from++) {
                                builder.append(new StringBuilder().append(from).append("(").append(store.getLevelDetails(from) != null)
                                        .append("), ").toString());
                            }
                            debug = builder.toString();
                        } catch (RuntimeException e) {
                            debug = "exception while creating debug string: " + e.toString();
                        }
                    }
                    Logger.warn(String.format("startLevelId out of range: %s, %s, debug: %s", Integer.valueOf(lastUnlocked), startLevel, debug));
                    startLevel = null;
                } else {
                    levelButtons.get(startLevel.intValue() - 1).setUnlocked(false);
                }
            }
            if (startLevel == null) {
                levelButtons.get(lastUnlocked - 1).setCurrent(true);
            }
        }
        // Since && binds tighter than ||, focus is recomputed whenever startLevel is set or a
        // barrier is unlocking; in the plain case it is recomputed only when no scroll is saved.
        if (startLevel != null || unlockingBarrier > 0 || lastUnlocked > 0 && savedScrollY == 0.0F) {
            focusY = levelButtons.get(lastUnlocked - 1).j - 350.0F;
            savedScrollY = 0.0F;
        }
        if (showClouds) {
            // Clouds cover the map from some levels above the last unlocked one.
            int cloudLevel = lastUnlocked + 15;
            // With lastUnlocked 20, the cloud goes at level 35's indicator if 35 is below
            // levelCount and has a position; when lastUnlocked is -1, the cloud level is 14.
            if (cloudLevel < progressRules.levelCount && cloudLevel <= layout.levelPositions.size()) {
                float cloudOffset = layout.levelPositions.get(cloudLevel - 1).b * scale;
                // The cloud starts with content's current l; updateScrollBounds then shortens
                // content and passes the new l to every cloud.
                CloudActor cloud = new CloudActor(scrollPane, content.l, game.assets.getDrawable("cloud"));
                cloud.W(map.k, map.l);
                float y = map.l - cloudOffset;
                cloud.baseX = 0.0F;
                cloud.baseY = y;
                cloud.updatePosition();
                cloud.S(1);
                cloud.P(1.0F, 1.0F, 1.0F, 0.9F);
                cloud.f = i.e.a.p.a.i_2.enabled;
                clouds.add(cloud);
                map.d0(cloud);
                cloudY = cloudOffset;
            }
            updateScrollBounds();
        }
        // An unlocking barrier wins: SelectLevelRunnable runs after one second, and startLevel
        // stays set for a later refresh.
        if (unlockingBarrier > 0) {
            n(Engine.sequence(Engine.delay(1.0F), Engine.run(new SelectLevelRunnable(this, unlockingBarrier))));
        } else {
            Integer start = startLevel;
            if (start != null) {
                // Animates a particle from the previous level to the newly unlocked one.
                int target = start;
                // Requires startLevel to be at least 2, because the particle starts at the button
                // of the level before it.
                i.e.a.p.a.b previous = levelButtons.get(target - 2);
                LevelButton next = levelButtons.get(target - 1);
                // Each endpoint centres a 50 by 50 particle on a button; with i_3 100 and k 120, x
                // is 100 + 35 = 135.
                float fromX = (previous.k - 50.0F) / 2.0F + previous.i_3;
                float fromY = (previous.l - 50.0F) / 2.0F + previous.j;
                float toX = (next.k - 50.0F) / 2.0F + next.i_3;
                float toY = (next.l - 50.0F) / 2.0F + next.j;
                overlay.a0(Integer.MAX_VALUE);
                overlay.W(map.k, map.l);
                UiFactory ui = game.ui;
                PuzzleTrail particle = new PuzzleTrail(ui.uiContext, fromX, fromY, 50.0F, 50.0F);
                particle.U(fromX, fromY);
                map.d0(particle);
                // The particle waits 1.2 s, stops, moves from the previous button to the next by
                // createDecay, fades for 0.1 s, runs UnlockRunnable, and is then removed.
                particle.n(Engine.sequence(Engine.delay(1.2F), Engine.run(new StopRunnable(this, particle)),
                        ParticleActions.createDecay(fromX, fromY, toX, toY, 1500.0F, 1.0F), Engine.fadeOut(0.1F),
                        Engine.run(new UnlockRunnable(this, next, target)), Engine.removeActor()));
                // Cleared at once, so a refresh during the animation does not start a second one.
                startLevel = null;
            } else {
                // When no animation starts, every button's animating flag is cleared.
                Iterator<LevelButton> iterator = levelButtons.iterator();
                while (iterator.hasNext()) {
                    iterator.next().animating = false;
                }
            }
        }
    }

    public final void updateScrollBounds() {
        float offset = cloudY;
        if (offset < 0.0F) {
            content.R(map.l);
        } else {
            i.e.a.p.a.b contentActor = content;
            float height = map.l;
            // With a cloud, the content height is map.l - cloudY + l - 200, capped at map.l; for
            // example, map.l 4000, cloudY 2500 and group l 1200 give 2500.
            contentActor.R(Math.min(height, height - offset + this.l - 200.0F));
        }
        i.e.a.p.a.k.b0 pane = scrollPane;
        // After the resize, z_2 is set and v0 runs, and every cloud then takes the new content l
        // as its parallax height.
        pane.z_2 = true;
        pane.v0();
        Iterator<CloudActor> iterator = clouds.iterator();
        while (iterator.hasNext()) {
            iterator.next().contentHeight = content.l;
        }
    }

    /**
     * Recomputes its position in D before each draw, so it follows the pane's scroll without any
     * listener.
     */
    public static class CloudActor extends i.e.a.p.a.k.e_2 {
        public float baseX;
        public float baseY;
        public float contentHeight;
        public final i.e.a.p.a.k.n_2 scrollPane;

        public CloudActor(i.e.a.p.a.k.n_2 scrollPane, float contentHeight, i.e.a.p.a.l.g_2 drawable) {
            super(drawable, c0.stretch, 1);
            this.contentHeight = contentHeight;
            this.scrollPane = scrollPane;
        }

        @Override
        public void D(i.e.a.l.r.a batch, float parentAlpha) {
            updatePosition();
            super.D(batch, parentAlpha);
        }

        // Shifts the cloud with the scroll position for a parallax effect.
        public void updatePosition() {
            float height = contentHeight;
            i.e.a.p.a.k.n_2 pane = scrollPane;
            float range = height - pane.l;
            // progress is the pane's z0() capped at (contentHeight - baseY) / range. With
            // contentHeight 3000, baseY 2000 and pane l 1000 the cap is 0.5; at z0 0.2, newY =
            // (2000 - 0.8 * 3000) * 0.15 + 2000 = 1940.
            float progress = Math.min((height - baseY) / range, pane.z0());
            float y = baseY;
            float newY = (y - (1.0F - progress) * contentHeight) * 0.15F + y;
            if (j != newY) {
                j = newY;
            }
            // Only y moves; x is always reset to baseX.
            float x = baseX;
            if (i_3 != x) {
                i_3 = x;
            }
        }

        @Override
        public void m(float delta) {
            super.m(delta);
        }
    }

    /**
     * Code here casts this listener to MapController.LevelSelectListener, so any other implementation
     * fails with ClassCastException.
     */
    public interface MapListener {}
}
