/*
 * A float clock starting at 0 that advance pushes forward by any amount, negative included.
 */
package app.game.progress;

/**
 * The clock that times a move's actions: each step advances it, and each action takes its time.
 */
public class Timeline {
  public float time;

  public void advance(float seconds) {
    time += seconds;
  }
}
