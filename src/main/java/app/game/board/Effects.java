/*
 * Builds board animations. BlockerSprites slices the "blocker" region into eight strips;
 * BlockerAnimator.animate places one actor per strip over a block and adds to the given action a
 * run step that plays the break sound and sends every strip spinning, growing, flying out and
 * fading away. swell, pulsate and appear build size and scale actions for single actors, and
 * RANDOM supplies the per-piece spin and launch values.
 */
package app.game.board;

import app.core.engine.Engine;
import app.render.ParticleActions;
import app.scene.BaseStage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Graphical animations for the board.
 */
public class Effects {
	public static final Random RANDOM = new Random();

	/**
	 * A blocker that falls apart.
	 */
	public static class BlockerSprites extends BlockerAnimator {

		/**
		 * Length must match packer, since animate indexes one strip per piece.
		 */
		public final i.e.a.l.r.n_2[] blockers = new i.e.a.l.r.n_2[8];
		public final BaseStage stage;
		public final BaseStage.SoundEvent tint;

		public BlockerSprites(UiFactory screen, i.e.a.p.a.e_2 game) {
			super(game, WALL_FALL_SPEED);
			stage = screen.getUiContext();
			tint = screen.objectives.sounds.blockerBreak;

			i.e.a.l.r.n_2 r0 = stage.getRegion("blocker");
			final int w = r0.f, h = r0.g;
			for (int x, i = 0; i < blockers.length; i++) {
				// Integer division: with r0.f = 100 the strips start at 0, 12, 25, 37 and each is
				// 12 wide.
				x = i * w / blockers.length;
				blockers[i] = new i.e.a.l.r.n_2(r0, x, 0, w / blockers.length, h);
			}
		}
	}

	public static abstract class BlockerAnimator
	{
		public final i.e.a.p.a.e_2 group;
		public final float speed;

		public BlockerAnimator(i.e.a.p.a.e_2 group, float speed) {
			this.group = group;
			this.speed = speed;
		}

		public void animate(i.e.a.p.a.j.q_2 action, BlockActor block)
		{
			// animate casts itself to BlockerSprites, so it works only on that subclass.
			BlockerSprites sprites = (BlockerSprites) this;
			List<i.e.a.p.a.k.e_2> list = new ArrayList<>(packer);
			for (int i = 0; i < packer; i++)
			{
				i.e.a.p.a.k.e_2 e = new i.e.a.p.a.k.e_2(sprites.blockers[i]);
				// Piece i is shifted i / packer of block.k from block.i_3 - block.k / 2, laying
				// strips side by side.
				e.U(i * block.k / packer + (block.i_3 - block.k / 2), block.j - block.l / 2);
				e.W(block.k / packer, block.l);
				e.S(1);
				list.add(e);
			}
			for (i.e.a.p.a.k.e_2 e : list)
			{
				group.d0(e);
			}

			// effect
			i.e.a.p.a.a effect = Engine.run(new Runnable() {
				@Override
				public void run()
				{
					BlockerSprites owner = (BlockerSprites) BlockerAnimator.this;
					owner.stage.play(owner.tint);
					for (i.e.a.p.a.k.e_2 e : list)
					{
						i.e.a.p.a.b block1 = block;
						i.e.a.p.a.j.h_2 tween = Engine.action(i.e.a.p.a.j.h_2.class);
						// rotation
						i.e.a.p.a.a rotate = Engine.rotateBy(
								(RANDOM.nextFloat() * 200 + 500) * (RANDOM.nextBoolean() ? 1 : -1), 1);
						tween.d.a(rotate);
						// Each sub-action is added to tween.d, and when tween.a_4 is set it is
						// also passed to the sub-action's c.
						i.e.a.p.a.b rotateTarget = tween.a_4;
						if (rotateTarget != null) {
							rotate.c(rotateTarget);
						}
						i.e.a.p.a.a scale = Engine.scaleTo(1.5f, 1.5f, 1);
						tween.d.a(scale);
						i.e.a.p.a.b scaleTarget = tween.a_4;
						if (scaleTarget != null) {
							scale.c(scaleTarget);
						}
						// basic movement
						float velocityX = e.i_3 - e.k / 2f - block1.i_3;
						float velocityY = RANDOM.nextFloat() * 10 + 15;
						// turn to unit-vector (constant speed)
						float len = (float) Math.sqrt(velocityY * velocityY + velocityX * velocityX);
						if (len != 0) {
							velocityX /= len;
							velocityY /= len;
						}
						final float GRAVITY = -1500;
						// With speed 1 this is 1000, so for (0.6, 0.8) the end point is 600 right
						// and 800 - 1500 = 700 below the start.
						final float kineticEnergy = BlockerAnimator.this.speed * 1000;
						i.e.a.p.a.a decay = ParticleActions.createDecay(
								e.i_3 - e.k / 2f, e.j - e.l / 2f,
								velocityX * kineticEnergy * 1 + (e.i_3 - e.k / 2f),
								velocityY * kineticEnergy * 1 + (e.j - e.l / 2f) + GRAVITY,
								3000, 1);
						tween.d.a(decay);
						i.e.a.p.a.b decayTarget = tween.a_4;
						if (decayTarget != null) {
							decay.c(decayTarget);
						}
						// fade out and remove the piece
						i.e.a.p.a.j.h_2 fade = Engine.sequence(Engine.delay(.7f), Engine.fadeOut(.3f), Engine.removeActor());
						// Each piece stays visible 0.7, fades over 0.3 and then removes itself.
						tween.d.a(fade);
						i.e.a.p.a.b fadeTarget = tween.a_4;
						if (fadeTarget != null) {
							fade.c(fadeTarget);
						}
						e.n(tween);
					}

				}
			});
			action.d.a(effect);
			i.e.a.p.a.b target = action.a_4;
			if (target != null) {
				effect.c(target);
			}
		}

		private static final int packer = 8;
	}

	private final static float WALL_FALL_SPEED = 1;

	/** Eases of the bobbing pulse: slowing into its top, speeding back down. */
	public static final i.e.a.n.d_2 smoothOut = new i.e.a.n.d_2.m_2(2);
	public static final i.e.a.n.d_2 smoothIn = new i.e.a.n.d_2.n_2(2);

	/** Grows the actor by amount and back within duration. */
	public static i.e.a.p.a.a swell(float amount, float duration) {
		// Two equal halves of duration with opposite sizeBy amounts, so the net size change is
		// zero.
		return Engine.sequence(Engine.sizeBy(amount, amount, duration / 2, i.e.a.n.d_2.a_4),
				Engine.sizeBy(-amount, -amount, duration / 2, i.e.a.n.d_2.a_4));
	}

	/**
	 * Pulses the actor between its own size and 1 + amount times it, once per duration, until the
	 * returned action is taken off the actor.
	 */
	public static i.e.a.p.a.a pulsate(i.e.a.p.a.b actor, float duration, float amount) {
		// Scales to the absolute value 1 + amount, not relative to the current scale; the returned
		// forever action is what a caller removes to stop it.
		i.e.a.p.a.a pulse = Engine.forever(Engine.sequence(
				Engine.scaleTo(1 + amount, 1 + amount, duration / 2, i.e.a.n.d_2.a_4),
				Engine.scaleTo(1, 1, duration / 2, i.e.a.n.d_2.a_4)));
		ParticleActions.runAction(actor, pulse);
		return pulse;
	}

	/** Lets the actor grow from nothing to its own size over duration. */
	public static void appear(i.e.a.p.a.b actor, float duration) {
		actor.o = 0;
		actor.p = 0;
		ParticleActions.runAction(actor, Engine.scaleTo(1, 1, duration, i.e.a.n.d_2.h));
	}
}
