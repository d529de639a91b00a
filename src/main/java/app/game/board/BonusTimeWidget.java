/*
 * Plays a two-line bonus animation: both labels run the result1Blink sequence, and the second
 * label's sequence then runs onFinish and removes the widget.
 */
package app.game.board;

import app.scene.BaseStage;
import app.util.UiUtils;
import com.zalnonex.shapeconnect.R;
import app.core.engine.Engine;

public class BonusTimeWidget extends i.e.a.p.a.k.b0
{
	public final BaseStage skin;
	public final BonusTimeValues bonus;

	public BonusTimeWidget(BaseStage skin, float endX, float endY,
			BonusTimeValues bonus, Runnable onFinish)
	{
		this.skin = skin;
		this.bonus = bonus;
		AssetPair r0 = bonus.part1;
		AssetPair r1 = bonus.part2;
		i.e.a.p.a.b r0Value = UiUtils.createLabel(skin, R.string.bonus_time_part1, r0);
		i.e.a.p.a.b r1Value = UiUtils.createLabel(skin, R.string.bonus_time_part2, r1);
		r0Value.g = false;
		r1Value.g = false;
		d0(r0Value);
		d0(r1Value);

		final float r0ValueHeight = r0Value.l;

		r0Value.V(endX / 2, endY / 2 + r0ValueHeight,
				1);
		// The second line sits at endY/2 - 0.5h + 10. With h = 40, the lines sit at endY/2 + 40
		// and endY/2 - 10.
		r1Value.V((endX / 2),
				endY / 2 + r0ValueHeight - r0ValueHeight * 1.5f + 10, 1);

		r0Value.n(result1Blink(r0Value, 0, 1));

		// The timed steps total 0.3 + 1 + 0.6 = 1.9s for the first label and 0.5 + 0.3 + 0.5 + 0.6
		// = 1.9s here, so both sequences end together.
		i.e.a.p.a.j.q_2 result1Blink = result1Blink(r1Value, 0.5f, 0.5f);

		// Append to the sequence and bind to its actor, if it has one
		i.e.a.p.a.a afterResult1Blink = Engine.run(onFinish);
		result1Blink.d.a(afterResult1Blink);
		if (result1Blink.a_4 != null)
			afterResult1Blink.c(result1Blink.a_4);

		i.e.a.p.a.a removeSelf = Engine.removeActor(this);
		result1Blink.d.a(removeSelf);
		if (result1Blink.a_4 != null)
			removeSelf.c(result1Blink.a_4);

		r1Value.n(result1Blink);
	}

	/**
	 * Hides the target at once, waits delay and scales to 20. It then shrinks to 1.5 over 0.3s
	 * while fading in, grows to 1.8 over scaleDuration, and fades out while moving for 0.6s.
	 */
	public final i.e.a.p.a.j.q_2 result1Blink(i.e.a.p.a.b target, float delay, float scaleDuration)
	{
		i.e.a.p.a.a hidden = Engine.fadeOut(0);
		i.e.a.p.a.j.t show = Engine.action(i.e.a.p.a.j.t.class);
		show.d = true;
		i.e.a.p.a.j.q_2 result1Blink = Engine.sequence(hidden,
				show, Engine.delay(delay),
				Engine.scaleTo(20, 20),
				Engine.parallel(Engine.fadeIn(0.2f),
						Engine.scaleTo(1.5f, 1.5f, 0.3f, i.e.a.n.d_2.f)),
				Engine.scaleTo(1.8f, 1.8f, scaleDuration),
				Engine.parallel(Engine.fadeOut(0.4f), Engine.moveTo(target.i_3,
						((i.e.a.j.a.l_2) Engine.graphics).c_3, 0.6f, i.e.a.n.d_2.g))
		);
		return result1Blink;
	}

	public static class BonusTimeValues
	{
		public final AssetPair part1;
		public final AssetPair part2;

		public BonusTimeValues(AssetPair part1, float errorY,
				float totalTime)
		{
			this.part1 = part1;
			this.part2 = part1;
		}
	}
}
