/*
 * Base for a button whose content switches between a selected and a normal style, and which can
 * run a pulse from Effects.pulsate. Subclasses supply both styles and the pulse scale. The
 * constructor calls createSelectedStyle and createNormalStyle, so these run before the subclass's
 * own field initialisers and must not rely on them. setSelected and setPulsating work apart from
 * each other: setSelected never writes the selected field, which records only setPulsating's last
 * state.
 */
package app.game.board;

import app.scene.BaseStage;
import app.game.board.Effects;
import app.game.GameController;
import app.game.level.ObjectiveType;

public abstract class PulsingButtonBase extends i.e.a.p.a.e_2 {

    public final int buttonWidth;
    public final int buttonHeight;

    public final BaseStage uiContext;
    public final i.e.a.p.a.k.a.c selectedStyle;
    public final UiFactory uiFactory;
    public final i.e.a.p.a.k.a.c normalStyle;

    public final i.e.a.p.a.k.a content;

    public boolean selected;
    public i.e.a.p.a.a pulsate;
    /**
     * Starts true; GuardedListener drops events while it is true.
     */
    public boolean animating = true;

    public PulsingButtonBase(
            GameController context, int width, int height, ObjectiveType objectiveType) {
        uiFactory = context.engine;
        uiContext = uiFactory.getUiContext();
        buttonWidth = width;
        buttonHeight = height;
        selectedStyle = createSelectedStyle(objectiveType);
        normalStyle = createNormalStyle();
        normalStyle.h = normalStyle.a;

        content = new i.e.a.p.a.k.a();
        d0(content);
    }

    public abstract i.e.a.p.a.k.a.c createNormalStyle();
    public abstract i.e.a.p.a.k.a.c createSelectedStyle(ObjectiveType objectiveType);
    public abstract float getPulseScale();

    public void setSelected(boolean selected) {
        content.r0 = !selected;
        if (selected) {
            content.Q0(selectedStyle);
        } else {
            content.Q0(normalStyle);
        }
    }

    /**
     * Returns false and changes nothing when on equals the current state. Turning off expects a
     * running pulse and turning on expects none. A mismatch is reported through
     * util.Checks.reportError, and any pulse found goes through e.q and c(null) before pulsate is
     * set again.
     */
    public boolean setPulsating(boolean on) {
        if (selected == on) {
            return false;
        }
        selected = on;
        if (!on) {
            boolean hasPulsate = pulsate != null;
            if (!hasPulsate) {
                util.Checks.reportError("pulsate must not be null");
            }
            if (hasPulsate) {
                i.e.a.p.a.a action = pulsate;
                if (action != null && e.q(action, true)) {
                    action.c(null);
                }
            }
            pulsate = null;
        } else {
            boolean hasPulsate = pulsate == null;
            if (!hasPulsate) {
                util.Checks.reportError("pulsate must be null");
            }
            if (!hasPulsate) {
                i.e.a.p.a.a action = pulsate;
                if (action != null && e.q(action, true)) {
                    action.c(null);
                }
            }
            pulsate = Effects.pulsate(this, 0.75f, getPulseScale());
        }
        return true;
    }
}
