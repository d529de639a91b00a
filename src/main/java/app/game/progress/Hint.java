/*
 * Pairs the chain a tutorial step asks the player to draw with the resource id of its message.
 * LevelStart.getTutorialStep builds one, and LevelRuntime.currentSelector turns its points into a
 * TutorialChainPlanner.
 */
package app.game.progress;

import java.util.List;

/**
 * A tutorial step: the chain to draw (at least one point) and the message shown with it, or null.
 */
public class Hint {
  public final List<GridPoint> points;
  public final Integer messageId;

  public Hint(List<GridPoint> points, Integer messageId) {
    this.points = points;
    this.messageId = messageId;
  }
}
