/*
 * Outcomes BillingManager reports for setup and purchases; every callback also receives the
 * reporting manager.
 */
package app.billing

interface BillingListener {
    fun onSetup(service: BillingManager)
    fun onSetupFailed(service: BillingManager)
    fun onPurchaseFailed(service: BillingManager, purchase: PurchaseInfo)
    fun onPurchaseDetails(service: BillingManager, purchase: PurchaseInfo, details: ProductInfo)
    fun onPurchase(service: BillingManager, purchase: PurchaseInfo)
}
