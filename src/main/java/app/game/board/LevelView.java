/*
 * A plain holder of four panel actors, which others set and later read when effects are stopped.
 */
package app.game.board;

/**
 * The level view's panels whose running effects ReleaseActorsTask stops.
 */
public class LevelView {
	public i.e.a.p.a.b topPanel;
	public i.e.a.p.a.b extraButton;
	public i.e.a.p.a.b bottomPanel;
	public i.e.a.p.a.b boardPanel;
}
