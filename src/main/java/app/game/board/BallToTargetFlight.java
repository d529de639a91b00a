/*
 * Flies a ball effect from a creator cell to a target block. The effect already stored for that
 * cell is taken out of the effect layer, or a new one is made at the cell's screen coordinates. It
 * is then stopped and given a sequence that moves it, hits the target, fades it out and removes
 * it.
 */
package app.game.board;

public class BallToTargetFlight implements Runnable {
	public final GameStage view;
	public final app.game.progress.BaseAction ball;
	public final BlockActor target;
	
	public BallToTargetFlight(final GameStage view, final app.game.progress.BaseAction ball, final BlockActor target) {
		this.view = view;
		this.ball = ball;
		this.target = target;
	}
	
	@Override
	public void run() {
		// The ball must be a CreatorEntry; any other BaseAction fails this cast with a
		// ClassCastException before anything moves.
		final app.game.progress.GridPoint pos = ((app.game.progress.CreatorEntry) ball).creator;
		final app.game.progress.GridPoint modelIndex = view.boardModel.pointAt(pos.column, pos.row);
		EffectLayer.Effect ballActor = view.effectLayer.effects.remove(modelIndex);
		final float ballPosX, ballPosY;
		if (ballActor == null) {
			ballPosX = view.columnX(pos.column);
			ballPosY = view.rowY(pos.row);
			ballActor = view.effectLayer.createEffect(ballPosX, ballPosY);
		} else {
			ballPosX = ballActor.asActor().i_3;
			ballPosY = ballActor.asActor().j;
		}
		ballActor.stop();
		final float targetPosX = target.i_3 - ballActor.asActor().k/2;
		final float targetPosY = target.j - ballActor.asActor().l/2;
		
		final i.e.a.p.a.j.n_2 action = app.core.engine.Engine.run(new Runnable() {
			@Override
			public void run() {
				view.stage.play(view.hitSound);
				target.e0(true);
				target.n(app.render.ParticleActions.shake(15, 0.1f));
			}
		});
		// The sound and shake run only after the decay motion finishes, because the run action
		// follows it in the sequence.
		final i.e.a.p.a.j.q_2 sequence = app.core.engine.Engine.sequence(
				app.render.ParticleActions.createDecay(ballPosX, ballPosY, targetPosX, targetPosY, 3000, 1f), action,
				app.core.engine.Engine.fadeOut(0.1f), app.core.engine.Engine.removeActor());
		ballActor.asActor().n(sequence);
	}
	

}
