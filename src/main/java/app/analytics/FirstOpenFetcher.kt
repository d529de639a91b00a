/*
 * Applies server-sent analytics properties, then sends a first-open event only while neither the
 * in-memory flag nor the stored "ext/fop_sent" value marks one as sent. The option string is split
 * into key=value pairs, and each pair goes to AnalyticsHub.onProperty before the first-open check
 * runs. The event name depends on whether remote config has ever updated and on whether the first
 * open was over a day ago.
 */
package app.analytics

import android.net.Uri
import android.text.TextUtils
import app.remote.RemoteConfig
import core.AdManager
import core.UsageStats
import util.Logger
import util.PrefEditor
import util.Storage

internal object FirstOpenFetcher : Runnable {

    override fun run() {
        val conf = RemoteConfig.getInstance()
        val fetchedOptions: String? = conf.get("anap", null)
        Logger.d("FirstOpenFetcher", "got values from server: $fetchedOptions")
        if (!TextUtils.isEmpty(fetchedOptions)) {
            // Example: "a=1&b=x%20y" gives a="1" and b="x y". Empty entries and entries without
            // '=' are skipped, and "a=b=c" splits at the first '=' into key a and value "b=c".
            for (optionsKey in fetchedOptions!!.split("&".toRegex()).toTypedArray()) {
                if (!TextUtils.isEmpty(optionsKey)) {
                    val pos: Int = optionsKey.indexOf('=')
                    if (pos >= 0) {
                        val key: String = optionsKey.substring(0, pos)
                        val value: String = optionsKey.substring(pos + 1)
                        AnalyticsHub.onProperty(key, Uri.decode(value))
                    }
                }
            }
        }
        Logger.d("FirstOpenFetcher", "First open: ${AnalyticsHub.firstOpen}")
        if (!AnalyticsHub.firstOpen) {
            AnalyticsHub.firstOpen =
                    Storage.instance.prefs().getInt("ext/fop_sent", 0) == 1
            Logger.d("FirstOpenFetcher", "First open from flagstore: ${AnalyticsHub.firstOpen}, last update: ${conf.lastUpdateSeconds}")
            if (!AnalyticsHub.firstOpen) {
                val eventName: String
                // 86400 seconds: one day
                if (conf.lastUpdateSeconds > 0) {
                    AdManager.ensureInitialized()
                    // With lastUpdateSeconds positive, a first open at 900000 s when now is
                    // 1000000 s falls before the cutoff 913600, so the late name is used.
                    if (UsageStats.getInstance().getFirstOpenSeconds() < System.currentTimeMillis() / 1000 - 86400) {
                        eventName = "at_first_open_late"
                    } else {
                        eventName = "at_first_open"
                    }
                } else {
                    // Before any update, nothing is sent and firstOpen stays false until
                    // the one-day check passes.
                    AdManager.ensureInitialized()
                    if (UsageStats.getInstance().getFirstOpenSeconds() < System.currentTimeMillis() / 1000 - 86400) {
                        eventName = "at_first_open_nosdkping"
                    } else {
                        return
                    }
                }
                // The flag is set in memory and stored before sending, so later runs stop at the
                // checks above.
                AnalyticsHub.firstOpen = true
                val editor = PrefEditor(Storage.instance.prefs())
                editor.putInt("ext/fop_sent", 1)
                editor.apply()
                AnalyticsHub.onEvent(eventName, null)
            }
        }
    }

}
