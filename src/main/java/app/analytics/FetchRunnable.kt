package app.analytics

import app.remote.RemoteConfig

internal class FetchRunnable(private val r: Runnable) : Runnable {

    /**
     * Registers r through addListener, then also runs it once straight away.
     */
    override fun run() {
        val conf = RemoteConfig.getInstance()
        conf.addListener(r)
        r.run()
    }

}
