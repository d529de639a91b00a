/*
 * Builds a blurred modal panel with two bonus texts and a continue button. Pressing the button
 * raises the saved barrier progress, unlocks an achievement for barriers 1 to 3, logs an event,
 * returns to level select and shows the given message as a toast. The listener passed in must be a
 * MapController.BarrierUnlock, and the UiFactory must be a GameScene, because both are cast
 * without checks. Progress is written while holding the GameProgress lock, so the builder edits
 * and pushState happen together.
 */
package app.level.map;

import com.zalnonex.shapeconnect.R;

import app.game.board.DualBarActor;
import app.game.board.UiFactory;
import app.core.game.model.GameState;
import app.game.progress.MapController;
import app.game.progress.GameProgress;
import app.scene.BackKeyListener;
import app.scene.BaseStage;
import app.scene.KeyCodes;
import app.ui.levels.CardPanel;
import app.ui.levels.GameScene;

/**
 * Barrier dialog whose button records the unlock and shows message. Instances must also
 * be CardPanel, because the constructor casts this.
 */
public abstract class BarrierDialog extends i.e.a.p.a.k.t {
    public UiFactory game;
    public BaseStage strings;

    public interface BarrierListener {
    }

    /**
     * The GameScene cast happens at construction, so a UiFactory of another type fails here,
     * before any widget is built.
     */
    public BarrierDialog(UiFactory gameScreen, final String message, final BarrierListener listener) {
        game = gameScreen;
        strings = gameScreen.getUiContext();
        GameScene scene = (GameScene) gameScreen;
        d0(new DualBarActor(scene.assets.getDrawable("bg-total-blur"), null));

        int backKey = KeyCodes.BACK;

        // Button: advance barrier progress and report the unlock
        i.e.a.p.a.l.d_2 onClick = new i.e.a.p.a.l.d_2() {
            @Override
            public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
                // The listener is cast only inside the click, so a listener of the wrong type
                // fails on the first press, not when the dialog is built.
                MapController.BarrierUnlock barrierListener = (MapController.BarrierUnlock) listener;
                GameProgress gameProgress = barrierListener.owner.app.levelRepository;
                int barrier = barrierListener.barrier;

                synchronized (gameProgress) {
                    GameState.Builder stateBuilder = gameProgress.stateBuilder;
                    // Max keeps progress from going backwards: unlocking barrier 2 after barrier 3
                    // was stored still writes 3.
                    int updatedProgress = Math.max(barrier, stateBuilder.getUnlockedBarrier());
                    stateBuilder.m();
                    stateBuilder.b_3.flags |= 2;
                    stateBuilder.b_3.unlockedBarrier = updatedProgress;
                    gameProgress.pushState();
                }

                // Only barriers 1, 2 and 3 have achievement texts; any other number skips the
                // achievement but still logs the event and returns to level select.
                boolean isBarrier = barrierListener.barrier == 1 ? true : barrierListener.barrier == 2 ? true : barrierListener.barrier == 3;

                if (isBarrier) {
                    // The barrier number minus one indexes the array, so barrier 1 picks the first
                    // text and barrier 3 the last; the check above keeps the index within 0 to 2.
                    int textResId = new int[]{
                            R.string.achievement_unlock_barrier_1,
                            R.string.achievement_unlock_barrier_2,
                            R.string.achievement_unlock_barrier_3
                    }[barrierListener.barrier - 1];
                    String unlockMessage = barrierListener.owner.app.getText(textResId);
                    barrierListener.owner.app.soundSettings.unlockAchievement(unlockMessage);
                }

                // This runs for every barrier, including those without an achievement.
                barrierListener.owner.app.levelTracker.logCount(barrierListener.owner.app.levelTracker.context.getString(R.string.event_unlocked_barrier), 1);
                barrierListener.owner.showLevelSelect();
                // The toast shows the message given to the constructor, after level select has
                // been requested.
                strings.showToast(message);
            }
        };
        o(new BackKeyListener(new Runnable() {
            @Override
            public void run() {
                ((MapController.BarrierUnlock) listener).getClass();
            }
        }));

        String bonus1 = strings.getString(R.string.game_bonus_1);
        String bonus2 = strings.getString(R.string.game_bonus_2);
        // This cast reaches the CardPanel fields strings and game, which build the labels and the
        // button below.
        CardPanel panel = (CardPanel) this;
        panel.Z(768.0f);

        i.e.a.p.a.k.h_2 bonusLabel1 = panel.strings.createLabel(bonus1);
        bonusLabel1.B = true;
        bonusLabel1.e();
        i.e.a.p.a.k.h_2 bonusLabel2 = panel.strings.createLabel(bonus2);
        bonusLabel2.B = true;
        bonusLabel2.e();
        // The button gets onClick, so the progress update runs only when it is pressed.
        i.e.a.p.a.k.a continueBtn = panel.game.createTextButton(onClick, panel.strings.getString(R.string.barrier_continue));

        i.e.a.p.a.k.b cell1 = panel.w0(bonusLabel1);
        Integer r1 = i.e.a.p.a.k.b.N;
        Float o1 = i.e.a.p.a.k.b.L;
        cell1.r = r1;
        cell1.o = o1;
        cell1.k(80.0f);
        cell1.l(50.0f);
        cell1.m(50.0f);
        panel.K0();

        // The second cell uses the same r and o values as the first; only the k argument differs,
        // 160 here against 80 above.
        i.e.a.p.a.k.b cell2 = panel.w0(bonusLabel2);
        cell2.r = r1;
        cell2.o = o1;
        cell2.k(160.0f);
        cell2.l(50.0f);
        cell2.m(50.0f);
        panel.K0();

        panel.w0(continueBtn);
    }
}
