/*
 * An action that also records its creator's grid point, which the constructor requires to be
 * non-null.
 */
package app.game.progress;

public class CreatorEntry extends BaseAction {

  public final GridPoint creator;

  public CreatorEntry(Board.Cell target, ActionType type, float score, GridPoint creator) {
    super(target, type, score);
    util.Checks.check(creator != null, "creator must not be null");
    this.creator = creator;
  }

}
