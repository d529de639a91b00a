/*
 * Gives BillingListener a no-op onSetup and consumes Play purchases, leaving onSetupFailed,
 * onPurchaseFailed and onPurchaseDetails to subclasses.
 */
package app.billing

import com.android.billingclient.api.Purchase
import org.json.JSONObject

abstract class BillingListenerAdapter : BillingListener {

    override fun onSetup(service: BillingManager) {
    }

    override fun onPurchase(service: BillingManager, purchase: PurchaseInfo) {
        if (purchase is PlayPurchaseInfo) {
            val playPurchase: Purchase = purchase.purchase
            val json: JSONObject = playPurchase.c
            // Reads the "token" field, falling back to "purchaseToken".
            val pc: String? = json.optString("token", json.optString("purchaseToken"))
            if (pc == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            val params = i.a.a.a.g_2(null)
            params.a = pc
            val run = ConsumeAction(service, params, playPurchase)
            // The consume runs on the UI thread, gated by ReadyCheckRunnable; other PurchaseInfo
            // types are ignored.
            service.activity.runOnUiThread(ReadyCheckRunnable(service, run))
        }
    }

}
