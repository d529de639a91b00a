/*
 * Runs the action when billingClient.a() is true; otherwise hands it, with an onSetupFailed
 * report, to ConnectionRunnable.
 */
package app.billing

class ReadyCheckRunnable(
    private val manager: BillingManager,
    private  val action: () -> Unit
) : Runnable {
    override fun run() {
        if (manager.billingClient.a()) {
            action()
        } else {
            // Both shown callers post this from runOnUiThread, where a second runOnUiThread runs
            // immediately.
            manager.activity.runOnUiThread(
                ConnectionRunnable(
                    manager,
                    action,
                    { manager.callbacks.onSetupFailed(manager) }
                )
            )
        }

    }
}
