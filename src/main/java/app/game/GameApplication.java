/*
 * Startup.init is called first, so it is in place whenever the initializer runs. Both happen
 * inside onCreate, once per process.
 */
package app.game;

import android.app.Application;

import app.galdefen.GaldefenInitializer;
import sdk.startup.Startup;

/**
 * The app's Application: sets up the startup context, then runs the app-wide initializer
 * (config, experiments, notifications) before any activity is created.
 */
public class GameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Startup.init(this);
		new GaldefenInitializer().onCreate(this);
	}
}
