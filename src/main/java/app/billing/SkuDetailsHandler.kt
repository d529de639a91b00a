/*
 * Handles the answer to one details query; in both branches the state is set before postAll is
 * called.
 */
package app.billing

import com.android.billingclient.api.SkuDetails

/**
 * Keeps the details the store answered and marks it ready, or marks it in error when the query
 * failed; either way the inventory listeners are told.
 */
class SkuDetailsHandler(val manager: BillingManager) : i.a.a.a.SkuDetailsResponseListener {
    override fun a(result: i.a.a.a.f_2, details: List<SkuDetails>?) {
        // A null list counts as failure even when isOk accepts the result.
        if (manager.isOk(result) && details != null) {
            for (product in details) {
                // Keyed by sku, so entries from earlier queries stay and a repeated sku keeps the
                // last one.
                manager.skuDetails[product.sku] = product
            }
            manager.state = BillingState.READY
        } else {
            manager.state = BillingState.ERROR
        }
        manager.postAll(manager.inventoryListeners)
    }
}
