/*
 * Builds a panel from a named background, a title label and an optional icon, then gives it one
 * fixed sequence of actions. The sequence runs Engine.moveTo to (59, 600) over 0.5 s, waits 1 s,
 * runs Engine.moveTo to (59, -300) over 0.3 s, then afterAction, then Engine.removeActor. As a
 * result, afterAction runs only after the last move and just before removal. Subclasses supply
 * nothing abstract beyond what the base type asks for.
 */
package app.game.board;

import app.scene.BaseStage;
import app.core.engine.Engine;

public abstract class MessagePanel extends i.e.a.p.a.k.t {
    public static final int DEFAULT_ALIGN = 0;

    public final i.e.a.p.a.k.h_2 titleLabel;
    public final i.e.a.p.a.k.e_2 icon;

    public MessagePanel(BaseStage uiContext, String title,
            i.e.a.p.a.k.e_2 icon, String backgroundDrawable, final Runnable afterAction) {
        titleLabel = new i.e.a.p.a.k.h_2(title, uiContext.buttonStyleDown);
        titleLabel.B = true;
        titleLabel.e();
        titleLabel.g0(1, 1);
        this.icon = icon;
        L0(uiContext.getActor(backgroundDrawable));
        if (icon != null) {
            i.e.a.p.a.k.b cell = w0(icon);
            cell.a(8);
            cell.q(110);
            cell.f(110);
            cell.l(30);
            cell.m(-10);
        }
        // The title cell takes 16 when an icon sits beside it and 1 when it is alone.
        int align = (icon != null) ? 16 : 1;
        i.e.a.p.a.k.b titleCellConfig = w0(titleLabel);
        titleCellConfig.a(align);
        titleCellConfig.e();
        titleCellConfig.d();
        titleCellConfig.j(30);
        W(650, 220);
        U(59, 1200);
        i.e.a.p.a.a slideIn = Engine.moveTo(59, 600,
                0.5f, i.e.a.n.d_2.i_3);
        i.e.a.p.a.a slideOut = Engine.moveTo(59, -300,
                0.3f, i.e.a.n.d_2.a_4);
        n(Engine.sequence(slideIn, Engine.delay(1), slideOut, Engine.run(afterAction),
                Engine.removeActor()));
    }


    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
        float bgAlpha = r.d;
        // D needs batch to be an i.e.a.l.r.l_2 for this cast; it passes 0, 0, 0 and 0.4 times r.d
        // to w, so r.d 0.5 gives 0.2.
        i.e.a.l.r.l_2 spriteBatch = (i.e.a.l.r.l_2) batch;
        float alpha = 0.4f * bgAlpha;
        spriteBatch.w(0, 0, 0, alpha);
        super.D(spriteBatch, parentAlpha);
    }
}
