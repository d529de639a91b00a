/*
 * Stops the trail particle when run; refresh schedules this 1.2 s into the unlock animation,
 * before the particle moves.
 */
package app.level.map;

import app.game.board.EffectLayer;

public class StopRunnable implements Runnable {
    public final EffectLayer.Effect particle;

    public StopRunnable(LevelMapGroup group, EffectLayer.Effect particle) {
        this.particle = particle;
    }

    @Override
    public void run() {
        particle.stop();
    }
}
