/*
 * Declares a callback that receives the Application when it is created.
 */
package app.game;

import android.app.Application;

public interface AppCreateListener {
	public void onCreate(Application application);
}
