// Stand-in for Play Billing's SkuDetails: one product of the store's catalogue.
package com.android.billingclient.api;

/** A product's store listing, as the stand-in's catalogue (i.a.a.a.n_2) makes it. */
public class SkuDetails {
  private final String sku, title, description, price;

  /**
   * The fields come in directly here, unlike Play Billing's SkuDetails, which parses the store's
   * JSON.
   */
  public SkuDetails(String sku, String title, String description, String price) {
    this.sku = sku;
    this.title = title;
    this.description = description;
    this.price = price;
  }

  public String getSku() {
    return sku;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getPrice() {
    return price;
  }
}
