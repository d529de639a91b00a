/*
 * run starts the connection with this object as its listener, and the result given to a decides
 * between action and the failure path.
 */
package app.billing

/**
 * Connects the billing client and runs action once it is set up. A failed setup leaves the store
 * not available, tells the inventory listeners, and runs onFailure.
 */
class ConnectionRunnable(
    val manager: BillingManager,
    val action: () -> Unit,
    val onFailure: () -> Unit
) : Runnable, i.a.a.a.BillingClientStateListener {
    override fun run() {
        (manager.billingClient as i.a.a.a.c).startConnection(this)
    }

    override fun a(result: i.a.a.a.f_2) {
        if (manager.isOk(result)) {
            action()
        } else {
            // The state changes before postAll, so the inventory listeners are posted after
            // NOT_AVAILABLE is already in place.
            manager.state = BillingState.NOT_AVAILABLE
            manager.postAll(manager.inventoryListeners)
            onFailure()
        }
    }
}
