/*
 * An action whose e maps the target's k_2.c point up through every actor on the b_3 parent chain.
 * At each level it applies that actor's scale and rotation around m_3 and n, then adds i_3 and j.
 * It then emits "particle.p" from the ParticleSystem at the result, offset by half the target's k
 * and l.
 */
package app.render;

import i.e.a.n.k_2;
import i.e.a.p.a.b;
import i.e.a.p.a.j.n_2;
import i.e.a.p.a.k.e_2;

public class ParticleFollower extends n_2 {
    private final e_2 target;
    private final ParticleSystem system;
    private final TextureLayout emitter;

    public ParticleFollower(TextureLayout emitter, e_2 target, ParticleSystem system) {
        this.emitter = emitter;
        this.target = target;
        this.system = system;
    }

    @Override
    public void e() {
        // Transform the target's local origin up through its parents
        k_2 position = new k_2(k_2.c);
        b actor = target;

        do {
            float rotation = -actor.q;
            float scaleX = actor.o;
            float scaleY = actor.p;
            float x = actor.i_3;
            float y = actor.j;
            // With no rotation there are cheaper paths: a plain translate when both scales are 1,
            // otherwise scale around m_3 and n and then translate.
            if (rotation == 0) {
                if (scaleX == 1 && scaleY == 1) {
                    position.a_4 += x;
                    position.b += y;
                } else {
                    float originX = actor.m_3;
                    float originY = actor.n;
                    position.a_4 = (position.a_4 - originX) * scaleX + originX + x;
                    position.b = (position.b - originY) * scaleY + originY + y;
                }
            } else {
                float originX = actor.m_3;
                float originY = actor.n;
                // Converts degrees to radians. rotation is q negated. Example: q of 90 gives
                // rotation -90, so a local (1,0) turns into (0,1) before the origin and position
                // are added.
                float cos = (float) Math.cos(rotation * 0.017453292f);
                float sin = (float) Math.sin(rotation * 0.017453292f);
                float localX = (position.a_4 - originX) * scaleX;
                float localY = (position.b - originY) * scaleY;
                position.a_4 = localX * cos + localY * sin + originX + x;
                position.b = localX * -sin + localY * cos + originY + y;
            }
            // The walk stops at the first actor with a null b_3, so the point ends up in that root
            // actor's parent space.
            actor = actor.b_3;
        } while (actor != null);

        float x = position.a_4 + target.k / 2;
        float y = position.b + target.l / 2;
        system.emit(x, y, "particle.p");
    }
}
