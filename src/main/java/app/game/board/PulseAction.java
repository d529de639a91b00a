/*
 * Runs a quick pulse on a non-null target: it shrinks by 15 in 0.025s, then grows back by 15 in
 * 0.05s using StarLevelsView.HIGHLIGHT_STYLE.
 */
package app.game.board;

import app.core.engine.Engine;

/**
 * Plays a short pulse animation on an actor.
 */
public class PulseAction implements Runnable
{
	public final i.e.a.p.a.b target;


	public PulseAction(StarLevelsView view, i.e.a.p.a.b target)
	{
		this.target = target;
	}

	@Override
	public void run()
	{
		if (target != null)
		{
			i.e.a.p.a.a animation;
			target.p();
			animation = Engine.sequence(
					Engine.sizeBy(-15, -15f, 0.025f, i.e.a.n.d_2.f),
					Engine.sizeBy(15, 15, 0.05f, StarLevelsView.HIGHLIGHT_STYLE)
			);
			target.n(animation);
		}
	}
}
