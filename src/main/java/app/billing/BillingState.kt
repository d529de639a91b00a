/*
 * Reordering these constants changes each state's ordinal, and with it which view is shown.
 */
package app.billing

/**
 * Where the store stands; CoinStoreDialog shows one view for each, by ordinal.
 */
enum class BillingState {
    NOT_AVAILABLE, LOADING, ERROR, READY
}
