/*
 * Wraps a lambda as a Runnable for BillingManager.postAction's runner.
 */
package app.billing

class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }

}
