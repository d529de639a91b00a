package app.game.board;

import app.scene.GameLabel;

/**
 * Adds a float scoreValue field to GameLabel and changes nothing else.
 */
public class ScoreLabel extends GameLabel {
    public float scoreValue;

    public ScoreLabel(i.e.a.p.a.k.h_2.a style) {
        super(style);
    }
}
