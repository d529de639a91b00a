/*
 * Receives paths, string properties and events; AnalyticsHub implements it and fans the calls out.
 */
package app.analytics

import android.os.Bundle

interface AnalyticsListener {
    fun onPath(path: String)

    fun onProperty(propName: String, value: String)

    fun onEvent(event: String, bundle: Bundle?)
}
