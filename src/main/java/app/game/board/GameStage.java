/*
 * Extends BoardView with the effect layer, blocker animators, sounds and the small actions that
 * board animations run on block actors. Every sequence passed to trackAnimation raises
 * pendingCount and gets pendingTask appended. pendingTask lowers the count and enables the
 * BoardInputHandler only when the stage is running and nothing is pending. setRunning applies the
 * same rule, so input returns after the last tracked animation ends, or at once if nothing is
 * pending. The listener must be a BoardInputHandler, since both places cast it.
 */
package app.game.board;

import app.game.progress.Board;
import app.scene.BaseStage;
import app.scene.GameLabel;
import app.game.board.Effects;
import app.render.ParticleSystem;
import app.ui.levels.GameScene;
import app.core.engine.Engine;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class GameStage extends BoardView {
    public interface StateSink {
    }
    public final EffectLayer effectLayer;
    public final Effects.BlockerSprites blockerAnimator;
    public final Effects.BlockerAnimator lockAnimator;
    public StateSink listener;
    public boolean running;
    /**
     * Static pool that FreeLabelAction returns GameLabel actors to, shared by every GameStage.
     */
    public static i.e.a.q.y<GameLabel> labelPool;
    public final AtomicInteger pendingCount = new AtomicInteger();
    /** pendingCount, pendingTask, boardGroup and stage under the names GameScreen reads. */
    public final AtomicInteger pendingAnimations = pendingCount;
    public final Random random = new Random();
    public Runnable pendingTask = new Runnable() {
            @Override
            public void run() {
                // The decrement comes before the check, so the last tracked animation to finish,
                // leaving 0, is the one that re-enables input.
                int value = pendingCount.decrementAndGet();
                ((BoardInputHandler) listener).enabled = (running && value == 0);
            }
        };
    public final Runnable animationFinished = pendingTask;
    public final i.e.a.p.a.e_2 ballGroup = boardGroup;
    public final BaseStage baseStage = stage;
    public final BaseStage.SoundEvent lightTexture;
    public final BaseStage.SoundEvent darkTexture;
    public final BaseStage.SoundEvent gridEvent;
    public ParticleSystem tracker;
    public final BaseStage.SoundEvent shadowTexture;
    public final BaseStage.SoundEvent diamondSound;
    public final BaseStage.SoundEvent hitSound;

    public GameStage(UiFactory uiFactory,
                     Board game) {
        super(uiFactory, game);
        // tracker is built from the stage's particle data before the effect layer, and both are
        // then passed to d0 and f0 in that order.
        tracker = new ParticleSystem(stage.particleData);
        effectLayer = new EffectLayer(uiFactory, viewport, boardModel);
        blockerAnimator = new Effects.BlockerSprites(uiFactory, this);
        // This cast requires the UiFactory to be a GameScene.
        lockAnimator = new Effects.BlockerSprites(((GameScene) uiFactory), this);
        // All six sound events come from the objectives' start assets.
        LevelStartScreen.Assets events = uiFactory.objectives.startAssets;
        lightTexture = events.light;
        darkTexture = events.dark;
        gridEvent = events.grid;
        shadowTexture = events.shadow;
        diamondSound = events.diamond;
        hitSound = events.hit;

        d0(tracker);
        f0(tracker, effectLayer);
    }

    // Returns the label it runs on to the shared pool
    public static class FreeLabelAction extends i.e.a.p.a.j.n_2 {
        @Override
        public void e() {
            GameStage.labelPool.a((GameLabel) a_4);
        }
    }

    /**
     * Sets highlighted and returns true, so it finishes in one step; BlockActor.D then draws the
     * SELECTED state unless a tint or destroying takes priority.
     */
    public static class SelectAction extends i.e.a.p.a.a {
        @Override
        public boolean a(float delta) {
            ((BlockActor) a_4).highlighted = true;
            return true;
        }
    }

    public static class DeselectAction extends i.e.a.p.a.a {
        @Override
        public boolean a(float delta) {
            ((BlockActor) a_4).highlighted = false;
            return true;
        }
    }

    /** Lifts a jumping block above the others for its flight. */
    public static class FlightStartAction extends i.e.a.p.a.a {
        @Override
        public boolean a(float delta) {
            ((BlockActor) a_4).elevated = true;
            // Passes Integer.MAX_VALUE to a0, as setLayer does for tinted blocks.
            a_4.a0(Integer.MAX_VALUE);
            return true;
        }
    }

    /**
     * Clears elevated only; it does not call a0 again.
     */
    public static class FlightEndAction extends i.e.a.p.a.a {
        @Override
        public boolean a(float delta) {
            ((BlockActor) a_4).elevated = false;
            return true;
        }
    }

    /** Counts the sequence as a pending board action until it ends. */
    public void trackAnimation(i.e.a.p.a.j.q_2 sequence) {
        pendingCount.incrementAndGet();
        // pendingTask is appended to the sequence's list d, so it runs after every earlier step,
        // and a sequence that never finishes keeps input disabled.
        sequence.d.a(Engine.run(pendingTask));
    }

    /**
     * The target cell is looked up again in layout on every f call, so k and l follow any layout
     * change during the move.
     */
    public static class GridMoveAction extends i.e.a.p.a.j.g_2 {
        public int column;
        public int row;
        public GridLayout layout;

        @Override
        public void f(float percent) {
            float x = layout.getCellX(column);
            float y = layout.getCellY(row);
            k = x;
            l = y;
            super.f(percent);
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
        ((BoardInputHandler) listener).enabled = ((running && pendingCount.intValue() == 0));
    }

    /**
     * Splits a packed 0xRRGGBB int into three floats from 0 to 1; for example 0xFF8000 gives 1.0,
     * about 0.502 and 0.0, and one array is shared by every entry of animation.a.
     */
    public static void applyTint(GameStage scene, i.e.a.l.r.g_2.a animation,
                                 int color) {
        float[] c = new float[]{
            ((color >> 16) & 0xff) / 255.0F,
            ((color >> 8) & 0xff) / 255.0F,
            (color & 0xff) / 255.0F,
        };
        for (i.e.a.l.r.h_2 rr : animation.a) {
            rr.n.c = c;
        }
    }

    public i.e.a.p.a.a moveToCell(int col, int row, float duration) {
        return createGridMove(col, row, duration);
    }

    public i.e.a.p.a.a createGridMove(int col, int row, float duration) {
        GridMoveAction gridAction = Engine.action(GridMoveAction.class);
        // Engine.action supplies the instance, so reset clears leftover state before the fields
        // are set.
        gridAction.reset();
        gridAction.layout = viewport;
        gridAction.column = col;
        gridAction.row = row;
        gridAction.d = duration;
        return gridAction;
    }

    public final i.e.a.p.a.a pulseAction(boolean single) {
        return createPulse(single);
    }

    /**
     * Both variants select after 0.1 s and deselect 0.8 s later. The single variant scales to 1.1
     * over 0.5 s and back to 1.0 over 1 s. The other bobs the actor 20 units up and down every 0.6
     * s forever, so its parallel never ends on its own.
     */
    public final i.e.a.p.a.a createPulse(boolean single) {
        i.e.a.p.a.j.q_2 stages =
            Engine.sequence(Engine.delay(0.1F),
              Engine.action(SelectAction.class),
              Engine.delay(0.8F),
              Engine.action(DeselectAction.class));
        i.e.a.p.a.j.h_2 cycle;
        if (single) {
            cycle = Engine.parallel(
                stages,
                Engine.sequence(
                    Engine.scaleTo(1.1F, 1.1F, 0.5F, i.e.a.n.d_2.a_4),
                    Engine.scaleTo(1.0F, 1.0F, 1.0F, new i.e.a.n.d_2.h_2(2.0F,
                            3.0F, 8, 1.2F))));
        } else {
            cycle = Engine.parallel(stages,
                      Engine.forever(Engine.sequence(Engine.moveBy(0.0F, 20.0F, 0.3F,
                            Effects.smoothOut),
                          Engine.moveBy(0.0F, -20.0F, 0.3F,
                            Effects.smoothIn))));
        }
        return cycle;
    }

    /**
     * The rotations sum to zero (-10, +20, -15, +5) over 0.12 s, matching the 0.12 of the swell;
     * the shake is appended to the sequence and bound to the sequence's actor if one is already
     * set.
     */
    public final void addShakeAction(i.e.a.p.a.j.q_2 sequence) {
        i.e.a.p.a.j.h_2 shakeAction =
            Engine.parallel(Effects.swell(10.0F, 0.12F),
                    Engine.sequence(Engine.rotateBy(-10.0F, 0.02F),
                            Engine.rotateBy(20.0F, 0.05F),
                            Engine.rotateBy(-15.0F, 0.03F),
                            Engine.rotateBy(5.0F, 0.02F)));
        sequence.d.a(shakeAction);
        i.e.a.p.a.b target = sequence.a_4;
        if (target != null) {
            shakeAction.c(target);
        }
    }

    @Override
    public void b0() {
        super.b0();
    }

    @Override
    public void m(float delta) {
        super.m(delta);
    }
}
