/*
 * Launches the purchase flow for one product each time it is invoked.
 */
package app.core.billing

import app.billing.BillingManager

/**
 * Starts the store's purchase flow for the product; the result comes to BillingManager's
 * purchases listener.
 */
class ConsumeRunnable(val manager: BillingManager, val productId: String) : () -> Unit {
    /**
     * getValue throws NoSuchElementException when the product's details were never loaded.
     */
    override fun invoke() {
        (manager.billingClient as i.a.a.a.c).launchBillingFlow(manager.activity, manager.skuDetails.getValue(productId))
    }
}
