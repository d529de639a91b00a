package app.analytics

import app.remote.RemoteConfig

internal class FetchRunnable(private val r: Runnable) : Runnable {

    /**
     * Registers r through b, then also runs it once straight away.
     */
    override fun run() {
        val conf = RemoteConfig.getInstance()
        conf.b(r)
        r.run()
    }

}
