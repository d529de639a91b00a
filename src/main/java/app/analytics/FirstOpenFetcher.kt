package app.analytics

import android.net.Uri
import android.text.TextUtils
import e.g.b.e_2
import h.n_2
import h.p_2
import h.t

internal object FirstOpenFetcher : Runnable {

    override fun run() {
        val conf = e_2.E()
        // anap holds pairs like "a=1&b=x%20y", which become properties a="1" and b="x y".
        val fetchedOptions: String? = conf.get("anap", null)
        q.a.a.a("got values from server: $fetchedOptions")
        if (!TextUtils.isEmpty(fetchedOptions)) {
            for (optionsKey in fetchedOptions!!.split("&".toRegex()).toTypedArray()) {
                if (!TextUtils.isEmpty(optionsKey)) {
                    val pos: Int = optionsKey.indexOf('=')
                    // Pairs without '=' are skipped; only the first '=' splits, so "k=a=b" sets k
                    // to "a=b".
                    if (pos >= 0) {
                        val key: String = optionsKey.substring(0, pos)
                        val value: String = optionsKey.substring(pos + 1)
                        AnalyticsHub.onProperty(key, Uri.decode(value))
                    }
                }
            }
        }
        q.a.a.a("First open: ${AnalyticsHub.firstOpen}")
        // Once the stored ext/fop_sent flag is 1, the first-open event is never sent again.
        if (!AnalyticsHub.firstOpen) {
            AnalyticsHub.firstOpen =
                    n_2.h_4.d().d("ext/fop_sent", 0) == 1
            q.a.a.a("First open from flagstore: ${AnalyticsHub.firstOpen}, last update: ${conf.c()}")
            if (!AnalyticsHub.firstOpen) {
                val fileName: String
                // 86400 seconds: one day
                if (conf.c() > 0) {
                    i.b.y.a.a()
                    if (p_2.a().b() < System.currentTimeMillis() / 1000 - 86400) {
                        fileName = "at_first_open_late"
                    } else {
                        fileName = "at_first_open"
                    }
                } else {
                    // When c() is zero or less, nothing is sent and firstOpen stays false until
                    // the one-day check passes.
                    i.b.y.a.a()
                    if (p_2.a().b() < System.currentTimeMillis() / 1000 - 86400) {
                        fileName = "at_first_open_nosdkping"
                    } else {
                        return
                    }
                }
                AnalyticsHub.firstOpen = true
                val editor = t(n_2.h_4.d())
                editor.putInt("ext/fop_sent", 1)
                editor.apply()
                AnalyticsHub.onEvent(fileName, null)
            }
        }
    }

}
