/*
 * A read-only view of a product; all three values are strings.
 */
package app.billing

/**
 * A product the store sells: its id, its description (a coin bundle's amount) and its price text.
 */
interface ProductInfo {
    val productId: String
    val description: String
    val price: String
}
