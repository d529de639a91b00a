/*
 * Passes each purchases update, the result and a list that may be null, unchanged to the function
 * given at construction.
 */
package app.billing

import com.android.billingclient.api.Purchase

/**
 * Hands the results of purchase flows to onUpdate.
 */
class PurchasesUpdatedCallback(
    private val onUpdate: (i.a.a.a.f_2, List<Purchase>?) -> Unit
) : i.a.a.a.PurchasesUpdatedListener {
    override fun a(result: i.a.a.a.f_2, purchases: List<Purchase>?) {
        onUpdate(result, purchases)
    }
}
