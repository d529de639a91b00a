/*
 * Returns a + (1 - a) times a term built from i.e.a.n.e_2.f, so at a = 1 the result is exactly 1.
 */
package app.game.board;

public class EaseInterpolation extends i.e.a.n.d_2 {
    public EaseInterpolation(PraiseActor praiseActor) {
    }

    @Override
    public float a(float a) {
        return a + (1 - a) * (0.5f + 0.5f * i.e.a.n.e_2.f(6.2831855f * a * 0.7f));
    }
}
