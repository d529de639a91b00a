/*
 * Static helpers that build scale, move and arc actions with Engine's factories and attach some of
 * them to actors. pulse, runAction and addPulse also set w_2 on e_2 actors and move m_3 and n to
 * half of k and l before the action starts. stopEffects calls p and resets o and p to 1.
 */
package app.render;

import app.core.engine.Engine;
import i.e.a.n.d_2;
import i.e.a.p.a.b;
import i.e.a.p.a.e_2;
import i.e.a.p.a.j.k_2;
import i.e.a.p.a.j.q_2;
import i.e.a.p.a.j.s;

public class ParticleActions {
    public static d_2 easeInFast = new d_2.n_2(10);
    public static d_2 easeOutFast = new d_2.m_2(5);

    public static void pulse(b actor, float duration) {
        if (actor instanceof e_2) {
            ((e_2) actor).w_2 = true;
        }
        // One beat is a 3 s wait, a 0.3 s squash to 0.9 by 1.1, then a 0.8 s return to 1 with
        // d_2.h_2. The outer sequence waits duration once and then repeats the beat forever.
        q_2 steps = Engine.sequence(
                Engine.delay(3f),
                Engine.scaleTo(0.9f, 1.1f, 0.3f, d_2.a_4),
                Engine.scaleTo(1f, 1f, 0.8f, new d_2.h_2(2f, 3f, 8, 1.2f))
        );
        actor.n(
                Engine.sequence(
                    Engine.delay(duration),
                    Engine.forever(steps)
                )
        );
        // ParticleFollower scales around m_3 and n, so setting them to half of k and l makes the
        // scale act around the actor's middle.
        actor.m_3 = actor.k / 2;
        actor.n = actor.l / 2;
    }

    public static void runAction(b actor, i.e.a.p.a.a action) {
        if (actor instanceof e_2) {
            ((e_2) actor).w_2 = true;
        }
        actor.n(action);
        actor.m_3 = actor.k / 2;
        actor.n = actor.l / 2;
    }

    public static void clearFlag(final i.e.a.p.a.k.a group) {
        // The change to r0 is wrapped in an action, so it happens when that action runs rather
        // than when clearFlag is called.
        group.n(
                Engine.run(new Runnable() {
                    @Override
                    public void run() {
                        group.r0 = false;
                    }
                })
        );
    }

    public static i.e.a.p.a.a addPulse(b actor, float duration, float amount) {
        // Example: amount 0.1 and duration 1 alternates between 1.1 by 0.9 and 0.9 by 1.1, each
        // half taking 0.5, forever. The action is returned so the caller keeps a handle to it.
        k_2 action = Engine.forever(
                Engine.sequence(
                        Engine.scaleTo(1f + amount, 1f - amount, duration / 2, d_2.a_4),
                        Engine.scaleTo(1f - amount, 1f + amount, duration / 2, d_2.a_4)
                )
        );
        runAction(actor, action);
        return action;
    }

    /** Stops the effects running on the actor and puts it back to its own scale. */
    public static void stopEffects(b actor) {
        actor.p();
        actor.o = actor.p = 1;
    }

    public static i.e.a.p.a.a shake(float amount, float duration) {

        // Moves by amount along y and then back by the same amount, each leg over duration, so the
        // net offset is zero.
        return Engine.sequence(
                Engine.moveBy(0, amount, duration, d_2.d),
                Engine.moveBy(0, -amount, duration, d_2.d));
    }

    public static i.e.a.p.a.a createDecay(final float startX, final float startY, final float endX, final float endY, final float gravity, final float duration) {
        // rate is -gravity/2 times duration squared. The y term (p-1)·rate·p is zero at p=0 and at
        // p=1, so the arc starts and ends on the straight line between the two points. Example:
        // gravity 2 and duration 1 give rate -1, so at p=0.5 y sits 0.25 above the line's midpoint
        // while x moves linearly.
        final float rate = -gravity * 0.5f * duration * duration;
        return new s(duration) {
            @Override
            public void f(float percentage) {
                float x = startX * (1 - percentage) + endX * percentage;
                float y = (percentage - 1f) * rate * percentage + ((endY - startY) * percentage + startY);
                a_4.U(x, y);
            }
        };
    }
}
