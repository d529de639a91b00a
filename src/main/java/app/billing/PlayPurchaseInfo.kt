package app.billing

import com.android.billingclient.api.Purchase

/**
 * A purchase made through the Play billing client.
 */
class PlayPurchaseInfo(val purchase: Purchase) : PurchaseInfo
