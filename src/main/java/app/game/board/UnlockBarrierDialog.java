/*
 * Offers two ways past a level barrier, in a dialog whose content table holds, in order, a title,
 * an empty actor, a star button, an "or" label and a coin button. The coin button buys the unlock
 * for 50 through UiUtils.purchaseListener. On success, the dialog hides and the barrier level held
 * by the listener's BarrierClickListener is unlocked through its scene's progress. The star button
 * shows the current star count and, when pressed, only opens an alert with the star count and
 * requirement. createOptionButton builds both buttons the same way.
 */
package app.game.board;

import com.zalnonex.shapeconnect.R;
import app.scene.AlertDialogBuilder;
import app.scene.BaseStage;
import app.scene.Dialog;
import app.util.UiUtils;
import app.game.GameController;
import app.core.game.progress.LevelBarriers;

public class UnlockBarrierDialog extends Dialog implements Store {

    public UnlockBarrierDialog(final GameController controller, final int barrierLevel,
                               final UnlockListener listener) {
        super(controller.engine.getUiContext(), true);
        final BaseStage context = controller.engine.getUiContext();

        i.e.a.p.a.k.h_2 askLabel = context.createButton(controller.getText(R.string.unlock_barrier_title));
        askLabel.B = true;
        askLabel.e();
        askLabel.h0(0.8f);

        i.e.a.p.a.k.h_2 orLabel = context.createTextButton(controller.getText(R.string.or));

        final int unlockPrice = 50;
        i.e.a.p.a.l.d_2 buyListener = UiUtils.purchaseListener(controller,
                this, unlockPrice, "unlock_area", new Runnable() {
            @Override
            public void run() {
                hide();
                // listener must be a BarrierClickListener.UnlockHandler, or this cast throws when
                // a purchase succeeds; the level unlocked is barrierClick.barrierLevel, not this
                // constructor's barrierLevel.
                BarrierClickListener barrierClick = ((BarrierClickListener.UnlockHandler) listener).outer;
                barrierClick.scene.progress.unlockBarrier(barrierClick.barrierLevel);
            }
        }, 0);
        i.e.a.p.a.k.a buyBtn = createOptionButton(controller.getText(R.string.skip), "coins",
                String.valueOf(unlockPrice), buyListener);

        final LevelBarriers worldModel = controller.worldModel;
        final int currentStars = worldModel.countStars(barrierLevel);
        // Twenty stars per barrier level, so level 3 gives 60; that value goes through
        // worldModel.getRequiredStars before it is shown.
        final int requiredStars = barrierLevel * 20;
        // Unlocks nothing: it builds the alert from the captured star counts and shows it.
        i.e.a.p.a.l.d_2 unlockListener = new i.e.a.p.a.l.d_2() {
            @Override
            public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b listenerActor) {
                String title = controller.getText(R.string.get_more_stars);
                String content = controller.formatText(R.string.stars_explanation, currentStars,
                        worldModel.getRequiredStars(requiredStars));
                AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(context);
                builder.title = title;
                builder.message = content;
                builder.show();
            }
        };
        i.e.a.p.a.k.a unlockButton = createOptionButton(controller.getText(R.string.collect),
                "level-star", String.valueOf(currentStars), unlockListener);

        // Items go in this order, with K0 between each; both option buttons get 470 through q and
        // 120 through f.
        i.e.a.p.a.k.t table = contentTable;
        i.e.a.p.a.k.b<i.e.a.p.a.k.h_2> askItem = table.w0(askLabel);
        askItem.r = i.e.a.p.a.k.b.N;
        askItem.o = i.e.a.p.a.k.b.L;
        table.K0();
        table.w0(new i.e.a.p.a.b()).n(80);
        table.K0();
        i.e.a.p.a.k.b<i.e.a.p.a.k.a> collectItem = table.w0(unlockButton);
        collectItem.q(470);
        collectItem.f(120);
        table.K0();
        i.e.a.p.a.k.b<i.e.a.p.a.k.h_2> orItem = table.w0(orLabel);
        orItem.k(10);
        table.K0();
        i.e.a.p.a.k.b<i.e.a.p.a.k.a> skipItem = table.w0(buyBtn);
        skipItem.q(470);
        skipItem.f(120);
        skipItem.k(10);
    }

    @Override
    public Store.Mode getMode() {
        return Store.Mode.BARRIER;
    }

    /**
     * Places the title, the icon from the actor named iconActorName and the count side by side in
     * horiz, which is the only cell of content; buyListener goes on the button.
     */
    public final i.e.a.p.a.k.a createOptionButton(final String title, String iconActorName,
                                                  String count, i.e.a.p.a.l.d_2 buyListener) {
        final i.e.a.p.a.k.t content = new i.e.a.p.a.k.t();
        i.e.a.p.a.k.h_2 textLabel = new i.e.a.p.a.k.h_2(title, uiContext.buttonStyleDown);
        i.e.a.p.a.k.e_2 icon = new i.e.a.p.a.k.e_2(
                uiContext.getActor(iconActorName), i.e.a.q.c0.stretch, 1);
        i.e.a.p.a.k.h_2 countLabel = new i.e.a.p.a.k.h_2(count, uiContext.buttonStyleDown);

        i.e.a.p.a.k.t horiz = new i.e.a.p.a.k.t();
        i.e.a.p.a.k.b<i.e.a.p.a.k.h_2> label = horiz.w0(textLabel);
        label.a(8);
        label.l(-30);
        label.o = i.e.a.p.a.k.b.L;
        label.r = i.e.a.p.a.k.b.N;
        i.e.a.p.a.k.b<i.e.a.p.a.k.e_2> image = horiz.w0(icon);
        image.q(90);
        image.f(90);
        image.l(20);
        image.m(20);
        image.k(15);
        i.e.a.p.a.k.b<i.e.a.p.a.k.h_2> count2 = horiz.w0(countLabel);
        count2.a(16);
        count2.m(0);
        i.e.a.p.a.k.b<i.e.a.p.a.k.t> horiz2 = content.w0(horiz);
        horiz2.e();
        i.e.a.p.a.k.a button = new i.e.a.p.a.k.a(content, uiContext.defaultButtonStyle());
        button.o(buyListener);
        return button;
    }

    /**
     * Has no members; the purchase callback casts the listener to
     * BarrierClickListener.UnlockHandler to reach its barrier.
     */
    public interface UnlockListener {
    }
}
