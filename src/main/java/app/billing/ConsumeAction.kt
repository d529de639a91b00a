/*
 * Submits a consume request for one purchase through the billing client and reports results to
 * PurchaseResponseListener.
 */
package app.billing

import com.android.billingclient.api.Purchase
import i.a.a.a.b0
import i.a.a.a.c0

class ConsumeAction(val manager: BillingManager, val params: i.a.a.a.g_2, val purchase: Purchase) : () -> Unit {
    override fun invoke() {
        val listener = PurchaseResponseListener(this)
        // The cast throws ClassCastException if billingClient is any other b. Both failure
        // branches below call the listener at once with token params.a.
        val billingClient = manager.billingClient as i.a.a.a.c
        if (!billingClient.a()) {
            listener.a(i.a.a.a.t.k, params.a)
        } else if (billingClient.c(
                c0(billingClient, params, listener),
                30000L,
                b0(listener, params)
            ) == null
        ) {
            listener.a(billingClient.e(), params.a)
        }
    }

}
