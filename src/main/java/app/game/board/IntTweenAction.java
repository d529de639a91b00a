/*
 * Moves a ScoreLabel's number from one int to another as the tween advances, writing each value
 * through setNumber.
 */
package app.game.board;

/**
 * Tween that rolls a number
 */
public class IntTweenAction extends i.e.a.p.a.j.e_2 {
    public final ScoreLabel label;

    public IntTweenAction(ScoreLabel label, int from, int to) {
        super(from, to);
        this.label = label;
    }

    @Override
    public void f(float percent) {
        // Both ends are set exactly; between them the value is truncated, so 0 to 100 at 0.255
        // shows 25.
        if (percent == 0.0F) {
            k = i;
        } else if (percent == 1.0F) {
            k = j;
        } else {
            k = (int) (i + (j - i) * percent);
        }
        label.setNumber(k);
    }
}
