/*
 * Shared callback that hands each Runnable to Engine.app.m and drops the task when Engine.app is
 * null.
 */
package app.game;

import app.core.engine.Engine;

import util.Callback;

public final class MainThreadPoster implements Callback<Runnable> {
	public static final MainThreadPoster INSTANCE = new MainThreadPoster();

	@Override
	public void accept(final Runnable task) {
		i.e.a.a app = Engine.app;
		if (app != null) {
			app.m(task);
		}
	}
}
