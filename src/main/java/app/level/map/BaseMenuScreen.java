/*
 * Base for the menu screens. The constructor calls the subclass's initLayout, then passes d0 a
 * back button wired to the event bus. After that it passes d0 either a subclass-built single row
 * or a row of leaderboard, achievement and share buttons, and routes the device back key to
 * ExitTask. Each draw clears the GL screen to a configured color before drawing children. When T
 * receives a non-null parent, tasks waiting in GameActivity.mainQueue are handed to the
 * application.
 */
package app.level.map;

import android.opengl.GLES20;

import app.core.engine.Engine;
import app.game.GameActivity;
import app.game.GameConfig;
import app.game.GameController;
import app.scene.BackKeyListener;
import app.scene.BaseStage;
import app.scene.KeyCodes;

public abstract class BaseMenuScreen extends i.e.a.p.a.e_2 {
    public final GameController game;
    public final BaseStage network;
    public final i.e.a.l.a assets;
    public i.e.a.p.a.b backButton;

    public BaseMenuScreen(final GameController game) {
        this.game = game;
        this.network = game.engine.getUiContext();
        // The clear color is the shared GameConfig bgColor object, read once here and used on
        // every call to D.
        this.assets = GameConfig.getInstance().config.bgColor;
        // initLayout is an abstract call made from this constructor, so it runs before the
        // subclass's own field initialisers and constructor body.
        this.initLayout();
        this.backButton = this.createBackButtonWidget(new BackButtonListener(this));
        this.d0(this.backButton);

        // The result of i.h.b.d.e.o.a.a on the activity chooses between the subclass's single row
        // and the three-button row with its listeners.
        boolean singleRow = i.h.b.d.e.o.a.a(game.activity);
        if (singleRow) {
            this.d0(this.createSingleButtonRow());
        } else {
            LeaderboardButtonListener leaderboardListener = new LeaderboardButtonListener(this);
            AchievementButtonListener achievements = new AchievementButtonListener(this);
            ShareButtonListener shareListener = new ShareButtonListener(this);
            i.e.a.p.a.k.a leaderboardBtn = this.createLeaderboardButton();
            leaderboardBtn.o(leaderboardListener);
            i.e.a.p.a.k.a achievementBtn = this.createAchievementsButton();
            achievementBtn.o(achievements);
            i.e.a.p.a.k.a shareBtn = this.createShareButton();
            shareBtn.o(shareListener);
            i.e.a.p.a.b buttonRow = this.createButtonRow(leaderboardBtn, achievementBtn, shareBtn);
            this.d0(buttonRow);
        }

        Runnable exitTask = new ExitTask(game);
        int backKey = KeyCodes.BACK;
        // The back key on a menu leaves the game.
        this.o(new BackKeyListener(exitTask));
    }

    public abstract i.e.a.p.a.k.a createAchievementsButton();

    public abstract void initLayout();

    public abstract i.e.a.p.a.b createSingleButtonRow();

    public abstract i.e.a.p.a.k.a createLeaderboardButton();

    public abstract i.e.a.p.a.k.a createShareButton();

    public abstract i.e.a.p.a.b createButtonRow(i.e.a.p.a.k.a leaderboardButton, i.e.a.p.a.k.a achievementsButton, i.e.a.p.a.k.a shareButton);

    public abstract i.e.a.p.a.b createBackButtonWidget(i.e.a.p.a.l.d_2 listener);

    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
        // The components are read again on each draw, so changes to the shared color object show
        // on the next frame.
        i.e.a.l.a color = this.assets;
        float red = color.a_4;
        float green = color.b;
        float blue = color.c;
        float alpha = color.d;
        ((i.e.a.j.a.j_2) Engine.gl).getClass();
        // The screen is cleared to that color before the children are drawn, so nothing from the
        // previous frame remains behind them.
        GLES20.glClearColor(red, green, blue, alpha);
        ((i.e.a.j.a.j_2) Engine.gl).getClass();
        GLES20.glClear(16384);
        this.P(1.0F, 1.0F, 1.0F, 1.0F);
        super.D(batch, parentAlpha);
    }

    @Override
    public void T(i.e.a.p.a.e_2 parent) {
        // The parent is stored first; a null parent skips the queue handling entirely.
        this.b_3 = parent;
        if (parent != null) {
            // Once attached, hand queued tasks over to the application thread
            GameActivity.RunnableQueue mainQueue = GameActivity.mainQueue;
            // The ready flag and the drain both happen under the queue's lock.
            synchronized (mainQueue) {
                i.e.a.a application = Engine.app;
                if (application != null) {
                    // ready is set only while Engine.app exists; with no application, tasks stay
                    // in pendingTasks.
                    mainQueue.ready = true;
                }
                if (application != null && !mainQueue.pendingTasks.isEmpty()) {
                    // Each pending task is passed to Engine.app.m in list order, and the list is
                    // then cleared so no task is passed twice.
                    for (Runnable r : mainQueue.pendingTasks) {
                        Engine.app.m(r);
                    }
                    mainQueue.pendingTasks.clear();
                }
            }
        }
    }

    @Override
    public void b0() {
        // b0 passes this screen to the platform's showSoltaTia with the fixed values 18, 110, 110
        // and 10.
        this.game.stage.platform.showSoltaTia(this, 18, 110.0F, 110.0F, 10.0F);
    }
}
