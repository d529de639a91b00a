/*
 * A DESTROY action that records the clearing mode of the given blast, or null when there is none,
 * and reports an error when that mode is FIELD.
 */
package app.game.progress;

import app.game.model.TileDirection;
import util.Checks;

public class BlasterClearAction extends BaseAction {

    public final TileDirection clearMode;

    public BlasterClearAction(Board.Cell cell, Chain.Blast blast, float delay) {
        super(cell, ActionType.DESTROY, delay, -1, -1);
        this.clearMode = blast == null ? null : blast.mode;
        if (this.clearMode == TileDirection.FIELD)
            Checks.reportError("expected blaster clear-mode but had clear-mode FIELD");
    }
}
