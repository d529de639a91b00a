/*
 * Shows one of five praise strings, picked at random and centred in a width by height area, with a
 * particle burst, and then removes itself. The label's sequence starts at scale 0. It then fades
 * in over 0.1 s while scaling to 1.5 over 1.6 s with EaseInterpolation and running
 * StarsEffectAction, which emits from burst. Next it fades out while moving by (20, 20) over 0.3
 * s. A 2 s delay and then Engine.removeActor for the whole PraiseActor come last, so the actor
 * removes itself after the label is done.
 */
package app.game.board;

import com.zalnonex.shapeconnect.R;
import app.scene.BaseStage;
import app.render.ParticleSystem;
import app.util.UiUtils;
import java.util.Random;
import app.core.engine.Engine;

public class PraiseActor extends i.e.a.p.a.k.b0 {

    public BaseStage uiContext;
    public ParticleSystem burst;
    public i.e.a.p.a.b praiseLabel;

    public int[] praiseIds = {
            R.string.praise1, R.string.praise2, R.string.praise3,
            R.string.praise4, R.string.praise5,
    };
    public Random random = new Random();
    public final float width;
    public final float height;

    public PraiseActor(UiFactory uiFactory, float width, float height, AssetPair assets) {
        uiContext = uiFactory.getUiContext();
        this.width = width;
        this.height = height;
        burst = new ParticleSystem(uiContext.particleEffects);
        praiseLabel = UiUtils.createLabel(uiContext,
                praiseIds[random.nextInt(praiseIds.length)], assets);
        d0(burst);
        d0(praiseLabel);
        PraiseActor praiseActor = this;
        f = i.e.a.p.a.i_2.disabled;

        i.e.a.p.a.b label = praiseLabel;
        float labelWidth = label.k;
        float labelHeight = label.l;
        Engine.delay(0.5f);
        i.e.a.p.a.j.n_2 burstAction = new StarsEffectAction(praiseActor);
        EaseInterpolation moveEase = new EaseInterpolation(praiseActor);
        // Centres the label: a width of 600 and a label width of 200 give x 200.
        label.U((width - labelWidth) / 2, (height - labelHeight) / 2);
        i.e.a.p.a.j.q_2 labelAction = Engine.sequence(
                Engine.scaleTo(0, 0),
                Engine.parallel(
                        Engine.fadeIn(0.1f),
                        Engine.scaleTo(1.5f, 1.5f, 1.6f, moveEase),
                        burstAction
                ),
                Engine.parallel(
                        Engine.fadeOut(0.3f),
                        Engine.moveBy(20, 20, 0.3f)
                )
        );
        i.e.a.p.a.j.d_2 collapseTime = Engine.delay(2.0f);
        // Both the delay and the removal are added after the steps given to Engine.sequence, and
        // each is handed labelAction.a_4 when that is set.
        labelAction.d.a(collapseTime);
        i.e.a.p.a.b collapseAction = labelAction.a_4;
        if (collapseAction != null) {
            collapseTime.c(collapseAction);
        }
        i.e.a.p.a.a removeAction = Engine.removeActor(praiseActor);
        labelAction.d.a(removeAction);
        i.e.a.p.a.b removeAction2 = labelAction.a_4;
        if (removeAction2 != null) {
            removeAction.c(removeAction2);
        }
        label.n(labelAction);
    }
}
