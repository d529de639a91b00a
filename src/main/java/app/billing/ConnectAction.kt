/*
 * Queues QueryPurchasesAction on the UI thread behind ReadyCheckRunnable.
 */
package app.billing

class ConnectAction(val manager: BillingManager) : () -> Unit {
    override fun invoke() {
        val run = QueryPurchasesAction(this)
        manager.activity.runOnUiThread(
            ReadyCheckRunnable(manager, run)
        )
    }
}
