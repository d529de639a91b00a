/*
 * One release call per screen teardown; implementers free what they hold there.
 */
package app.game.board;

/** What a screen releases when it is taken down. */
public interface ScreenCleanup {
	void release();
}
