/*
 * Animates the stored actions on the GameScreen. When the animation finishes, it refreshes the
 * score display and calls startBonusRound with onComplete as the final step.
 */
package app.game.progress;

import app.level.map.GameScreen;

import java.util.List;

public class ActionSequence implements Runnable {
    public final LevelController controller;
    /**
     * This is the caller's list itself, stored as given; it is not copied.
     */
    public final List actions;
    public final Runnable onComplete;

    public ActionSequence(LevelController controller, List actions, Runnable onComplete) {
        this.controller = controller;
        this.actions = actions;
        this.onComplete = onComplete;
    }

    public void run() {
        LevelController.LevelView view = controller.levelView;
        List actionsRef = actions;
        Runnable callback = new Runnable() {
            public void run() {
                ((GameScreen) controller.levelView).handleScoreChange(null, false);
                LevelController.startBonusRound(controller, onComplete);
            }
        };
        ((GameScreen) view).animateTiles(actionsRef, callback);
    }
}
