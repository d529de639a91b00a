package app.analytics

import e.g.b.e_2

internal class FetchRunnable(private val r: Runnable) : Runnable {

    /**
     * Registers r through b, then also runs it once straight away.
     */
    override fun run() {
        val conf = e_2.E()
        conf.b(r)
        r.run()
    }

}
