/*
 * Decorates another BillingListener: each of its five callbacks hands a lambda to
 * manager.postAction and returns, instead of calling listener in place.
 */
package app.billing

/**
 * Posts each callback through the manager's runner, so the game's listener runs on the game's
 * thread and not on the billing client's.
 */
class WrappedBillingListener(val manager: BillingManager, val listener: BillingListener) : BillingListener {
    /**
     * The lambda captures service, purchase and details, so listener gets the same objects the
     * caller passed, only later, when the posted action runs.
     */
    override fun onSetup(service: BillingManager) =
        manager.postAction { listener.onSetup(service) }

    override fun onSetupFailed(service: BillingManager) =
        manager.postAction { listener.onSetupFailed(service) }

    override fun onPurchaseFailed(service: BillingManager, purchase: PurchaseInfo) =
        manager.postAction { listener.onPurchaseFailed(service, purchase) }

    override fun onPurchaseDetails(service: BillingManager, purchase: PurchaseInfo, details: ProductInfo) =
        manager.postAction { listener.onPurchaseDetails(service, purchase, details) }

    override fun onPurchase(service: BillingManager, purchase: PurchaseInfo) =
        manager.postAction { listener.onPurchase(service, purchase) }
}
