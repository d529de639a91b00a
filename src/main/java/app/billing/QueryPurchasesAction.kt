/*
 * Requests details for every configured product id as type "inapp", sending results and failures
 * to a SkuDetailsHandler for the manager.
 */
package app.billing

import android.text.TextUtils
import com.google.android.gms.internal.play_billing.zza
import i.a.a.a.v
import i.a.a.a.z

class QueryPurchasesAction(val ctx: ConnectAction) : () -> Unit {
    override fun invoke() {
        val manager = ctx.manager
        val skus = ArrayList<String>(manager.productIds)
        val handler = SkuDetailsHandler(manager)
        val billingClient = manager.billingClient as i.a.a.a.c
        if (!billingClient.a()) {
            handler.a(i.a.a.a.t.k, null)
        } else if (TextUtils.isEmpty("inapp")) {
            zza.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.")
            handler.a(i.a.a.a.t.f, null)
        } else {
            val arrayList = ArrayList<v>()
            for (str in skus) {
                if (TextUtils.isEmpty(str)) {
                    // One empty id aborts the whole query with this exception before anything is
                    // submitted; an empty productIds list still submits an empty request.
                    throw IllegalArgumentException("SKU must be set.")
                }
                arrayList.add(v(str, null))
            }
            val future = billingClient.c(
                i.a.a.a.n_2(billingClient, "inapp", arrayList, null, handler),
                30000L,
                z(handler)
            )
            // A null result sends the client's e() value to the handler instead.
            if (future == null) {
                handler.a(billingClient.e(), null)
            }
        }
    }
}
