/*
 * Turns a consume result into BillingListener reports. A success with cached details gives
 * onPurchaseDetails and posts the deferred tasks; anything else gives a failure report or a
 * warning.
 */
package app.billing

import util.Checks

class PurchaseResponseListener(val context: ConsumeAction) : i.a.a.a.h_2 {
    override fun a(billingResult: i.a.a.a.f_2, token: String) {
        val manager = context.manager
        val purchase = context.purchase;
        if (manager.isOk(billingResult)) {
            val sku = purchase.a()
            val details = manager.getDetails(sku)
            if (details != null) {
                manager.callbacks.onPurchaseDetails(manager, PlayPurchaseInfo(purchase), details)
                manager.postAll(manager.deferredTasks)
            } else {
                Checks.warn("no details for ${purchase.a()}")
            }
        } else {
            manager.describeResult(billingResult)
            manager.callbacks.onPurchaseFailed(manager, PlayPurchaseInfo(purchase))
        }
    }
}
