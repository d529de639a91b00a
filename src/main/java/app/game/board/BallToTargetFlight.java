package app.game.board;

/**
 * Flies a removed ball to a target block, then plays the hit sound, shakes the target and fades
 * the ball out.
 */
public class BallToTargetFlight implements Runnable {
	public final StarLevelsView view;
	public final app.game.logic.BoardChange ball;
	public final BlockActor target;
	
	public BallToTargetFlight(final StarLevelsView view, final app.game.logic.BoardChange ball, final BlockActor target) {
		this.view = view;
		this.ball = ball;
		this.target = target;
	}
	
	@Override
	public void run() {
		// Only BallRemoval changes work here; any other BoardChange fails the cast.
		final app.game.progress.GridPoint pos = ((app.game.logic.BallRemoval) ball).position;
		final app.game.progress.GridPoint modelIndex = view.mapping.map(pos.x, pos.y);
		// Once removed, the ball layer stops tracking this actor. If no actor existed, a new ball
		// is created at the cell's position.
		BallLayer.BallActor ballActor = view.ballLayer.ballActors.remove(modelIndex);
		final float ballPosX, ballPosY;
		if (ballActor == null) {
			ballPosX = view.columnX(pos.x);
			ballPosY = view.rowY(pos.y);
			ballActor = view.ballLayer.createBall(ballPosX, ballPosY);
		} else {
			ballPosX = ballActor.getActor().i_3;
			ballPosY = ballActor.getActor().j;
		}
		ballActor.stop();
		final float targetPoxX = target.i_3 - ballActor.getActor().k/2;
		final float targetPosY = target.j - ballActor.getActor().l/2;
		
		final i.e.a.p.a.j.n_2 action = app.core.engine.Engine.run(new Runnable() {
			@Override
			public void run() {
				view.audio.play(view.hitSound);
				target.e0(true);
				target.n(app.ui.anim.ActorEffects.shake(15, 0.1f));
			}
		});
		final i.e.a.p.a.j.q_2 sequence = app.core.engine.Engine.sequence(
				app.ui.anim.ActorEffects.flyTo(ballPosX, ballPosY, targetPoxX, targetPosY, 3000, 1f), action,
				app.core.engine.Engine.fadeOut(0.1f), app.core.engine.Engine.removeActor());
		ballActor.getActor().n(sequence);
	}
	

}
