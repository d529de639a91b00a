/*
 * Emits "stars.p" from owner.burst at half of owner.b_3's k and l, so 300 by 100 gives (150, 50).
 */
package app.game.board;

import app.render.ParticleSystem;

public class StarsEffectAction extends i.e.a.p.a.j.n_2 {
    public final PraiseActor owner;

    public StarsEffectAction(PraiseActor owner) {
        this.owner = owner;
    }

    @Override
    public void e() {
        ParticleSystem burstPs = owner.burst;
        i.e.a.p.a.b ownerActor = owner.b_3;
        burstPs.emit(ownerActor.k / 2, ownerActor.l / 2, "stars.p");
    }
}
