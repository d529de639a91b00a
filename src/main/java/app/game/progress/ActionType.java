/*
 * Kinds of step a BaseAction records for tile animation.
 */
package app.game.progress;

public enum ActionType {
  MOVE,
  DESTROY,
  CREATE,
  ADD_BLASTER,
  RECOLOR,
  NO_OP,
  SLOW_MOVE,
  WINNER_BOUNCE,
  WINNER_JUMP,
  JUMP,
  HIT_BLOCKER,
  HIT_BRICK,
  REMOVE_BLASTER_INDICATOR,
}
