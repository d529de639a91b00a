/*
 * An action carrying the indicator's point, typed REMOVE_BLASTER_INDICATOR, and always passing
 * null to BaseAction as its cell.
 */
package app.core.game.progress;

import app.game.progress.ActionType;
import app.game.progress.BaseAction;
import app.game.progress.GridPoint;

/**
 * Takes the blaster indicator shown at a point off the board; it belongs to no cell.
 */
public class IndicatorAction extends BaseAction {
  public final GridPoint indicator;

  public IndicatorAction(GridPoint indicator, float time) {
    super(null, ActionType.REMOVE_BLASTER_INDICATOR, time);
    this.indicator = indicator;
  }
}
