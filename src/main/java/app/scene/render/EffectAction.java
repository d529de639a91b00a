/*
 * e starts from a point at half of star.k and half of star.l. It adds i_3 and j of the star and of
 * each b_3 ancestor, stopping at particles.b_3 or null. It then subtracts the particle system's
 * own i_3 and j and emits effects.particle at the result.
 */
package app.scene.render;

import app.render.ParticleSystem;

/** Bursts the set's particles over the centre of a star, as it lands. */
public class EffectAction extends i.e.a.p.a.j.n_2 {
	public final EffectSet effects;
	public final i.e.a.p.a.b star;
	public final ParticleSystem particles;

	public EffectAction(EffectSet effects, i.e.a.p.a.b star, ParticleSystem particles) {
		this.effects = effects;
		this.star = star;
		this.particles = particles;
	}

	@Override
	public void e() {
		i.e.a.n.k_2 point = new i.e.a.n.k_2(star.k / 2, star.l / 2);
		for (i.e.a.p.a.b actor = star; actor != null && actor != particles.b_3; actor = actor.b_3) {
			point.a_4 += actor.i_3;
			point.b += actor.j;
		}
		particles.emit(point.a_4 - particles.i_3, point.b - particles.j, effects.particle);
	}
}
