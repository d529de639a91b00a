/*
 * Adapts the engine's three callbacks to five finer hooks. resume runs onStart then onResume,
 * pause runs onPause then onStop, and a runs onDestroy. Implementers override only the hooks they
 * need.
 */
package app.lifecycle;

/**
 * Activity lifecycle callbacks for ad providers, registered with the engine activity's
 * addLifecycleListener. The engine tells only pause, resume and dispose: resume is a start, pause
 * a stop, and the activity's first start is told by whoever registers the listener.
 */
public interface LifecycleListener extends i.e.a.g_2 {
	default void onStart() {
	}

	default void onResume() {
	}

	default void onPause() {
	}

	default void onStop() {
	}

	default void onDestroy() {
	}

	@Override
	default void resume() {
		onStart();
		onResume();
	}

	@Override
	default void pause() {
		onPause();
		onStop();
	}

	@Override
	default void a() {
		onDestroy();
	}
}
