package app.level.map;

import app.game.board.Effects;

/**
 * Calls stop on the trail before it travels. The group argument is not kept.
 */
public class StopRunnable implements Runnable {
    public final Effects.Trail particle;

    public StopRunnable(LevelMapGroup group, Effects.Trail particle) {
        this.particle = particle;
    }

    @Override
    public void run() {
        particle.stop();
    }
}
