/*
 * A shared concurrent map from location name to delegate. Other code puts entries in;
 * DelegateRouter only reads them, on every callback.
 */
package app.remote.chartboost;

import com.chartboost.sdk.ChartboostDelegate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Chartboost delegate of each ad location, which DelegateRouter hands the callbacks to.
 */
public class Delegates {
	public static final Map<String, ChartboostDelegate> byLocation = new ConcurrentHashMap<>();
}
