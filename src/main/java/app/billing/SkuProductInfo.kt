/*
 * Wraps one SkuDetails and answers every property from it.
 */
package app.billing

import com.android.billingclient.api.SkuDetails

/**
 * ProductInfo over the details the Play billing client answered, with the store's title.
 */
class SkuProductInfo(val details: SkuDetails) : ProductInfo {
    /**
     * These getters read details on every access, so nothing else is stored.
     */
    override val productId: String get() = details.sku
    override val description: String get() = details.description
    override val price: String get() = details.price
    val title: String get() = details.title
}
