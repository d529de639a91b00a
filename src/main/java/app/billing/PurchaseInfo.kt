package app.billing

/**
 * A purchase as the billing listeners get it.
 */
interface PurchaseInfo
