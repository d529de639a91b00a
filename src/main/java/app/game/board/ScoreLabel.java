package app.game.board;

import app.scene.GameLabel;

/**
 * Adds a float scoreValue field to GameLabel and changes nothing else.
 */
public class ScoreLabel extends GameLabel {
    public float scoreValue;

    /** Shows the number at once (the count-up starts from it). */
    public void showNumber(int number) {
        setNumber(number);
    }

    public ScoreLabel(i.e.a.l.r.b font) {
        super(new i.e.a.p.a.k.h_2.a(font, i.e.a.l.a.e));
    }
}
