/*
 * Holds a dialog's close listeners in one public list with no methods of its own, so every guard
 * on that list is left to the callers.
 */
package app.core.scene;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners of a dialog, run once when it closes. Callers change the list while holding the lock
 * on this object.
 */
public class DialogEvents {
	public final List<Runnable> closeListeners = new ArrayList<Runnable>();
}
