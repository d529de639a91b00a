/*
 * Owns the billing client and the state shared by the action classes: product ids, cached product
 * details, deferred tasks and the wrapped listener they report through. Purchase updates from the
 * client are signature-checked with the public key. Completed purchases are passed to
 * callbacks.onPurchase, and pending ones are only logged. Posted work goes through the supplied
 * runner.
 */
package app.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import util.Checks
import util.Callback
import java.io.IOException

class BillingManager(
    @JvmField val activity: Activity,
    @JvmField val productIds: List<String>,
    callbacks: BillingListener,
    val publicKey: String,
    val runner: Callback<Runnable>
) {
    val tag: String = BillingManager::class.java.simpleName
    @JvmField var state: BillingState = BillingState.LOADING
    @JvmField var billingClient: i.a.a.a.b
    var skuDetails: HashMap<String, SkuDetails> = HashMap()
    @JvmField val inventoryListeners: ArrayList<Runnable> = ArrayList()
    val deferredTasks: ArrayList<Runnable> = ArrayList()
    /**
     * Every report in the billing classes shown goes through this wrapper, not through the
     * constructor's listener directly.
     */
    val callbacks : BillingListener = WrappedBillingListener(this, callbacks);

    init {
        Checks.check(publicKey.isNotBlank(), "no public key provided")
        val applicationContext: Context? = activity.applicationContext
        val listener = PurchasesUpdatedCallback(this::onPurchaseUpdated)
        if (applicationContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        billingClient = i.a.a.a.c(
            true,
            applicationContext,
            listener
        )
    }

    fun postAction(action: () -> Unit) {
        runner.accept(ActionRunnable(action))
    }

    /**
     * Hands each task to runner in list order; the list is only read, so a second call posts the
     * same tasks again.
     */
    fun postAll(tasks: List<Runnable>) {
        for (r in tasks) {
            runner.accept(r)
        }
    }

    fun describeResult(billingResult: i.a.a.a.f_2): String {
        // Example: code 0 with a null b gives "0 ", trimmed to "0".
        return "${billingResult.a} ${if (billingResult.b == null) "" else billingResult.b}".trim()
    }

    fun getDetails(productId: String): ProductInfo? {
        val details = skuDetails[productId]
        return if (details != null) SkuProductInfo(details) else null
    }

    fun handlePurchase(purchase: Purchase) {
        // 4 marks a pending purchase
        val purchaseState = if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2
        val valid: Boolean = try {
            SignatureVerifier.verifyPurchase(
                publicKey, purchase.a,
                purchase.b
            )
        } catch (e: IOException) {
            Checks.warn("Got an exception trying to validate a purchase: $e")
            false
        }
        if (!valid) {
            Checks.warn("Got a purchase: $purchase; but signature is bad. Skipping...")
            return
        }
        val s = "handlePurchase: $purchase"
        if (purchaseState == 1) {
            callbacks.onPurchase(this, PlayPurchaseInfo(purchase))
        } else if (purchaseState == 2) {
            Checks.warn("pending purchase ${purchase.a()}")
        }
    }

    fun isOk(billingResult: i.a.a.a.f_2): Boolean =
        billingResult.a == 0


    private fun onPurchaseUpdated(billingResult: i.a.a.a.f_2, purchases: List<Purchase>?) {
        val s = "onPurchasesUpdated ${describeResult(billingResult)} $purchases"
        if (isOk(billingResult)) {
            if (purchases == null) {
                Checks.warn("purchases is null")
            } else {
                for (purch in purchases) {
                    handlePurchase(purch)
                }
            }
        } else if (billingResult.a == 1) {
            callbacks.onSetup(this)
        }
    }
}
