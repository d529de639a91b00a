/*
 * Builds an actor that fills the trail's bounds and starts a pulse on it from the moment it is
 * constructed. stop() ends that effect through ParticleActions, and asActor hands the group itself
 * to EffectLayer code.
 */
package app.puzzle.ui;

import app.game.board.EffectLayer;
import app.render.ParticleActions;
import app.scene.BaseStage;

/**
 * The spark that travels on the level map from the last level to a newly unlocked one. It wobbles
 * where it starts until stop() is called, then its owner moves it.
 */
public class PuzzleTrail extends i.e.a.p.a.e_2 implements EffectLayer.Effect {
    public final i.e.a.p.a.k.e_2 image;

    public PuzzleTrail(BaseStage context, float x, float y, float width, float height) {
        // Sets the group's bounds first; the image is then sized to the same width and height.
        O(x, y, width, height);
        image = new i.e.a.p.a.k.e_2(context.getActor("particle"), i.e.a.q.c0.stretch, 1);
        image.W(width, height);
        d0(image);
        ParticleActions.addPulse(image, 0.4f, 0.2f);
    }

    @Override
    public void stop() {
        ParticleActions.stopEffects(image);
    }

    @Override
    public i.e.a.p.a.b asActor() {
        return this;
    }
}
