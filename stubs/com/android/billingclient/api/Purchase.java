// Stand-in for Play Billing's Purchase: the signed purchase JSON as the store hands it over.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase: a = the original JSON, b = its signature, c = the parsed JSON. */
public class Purchase {
  public final String a;
  public final String b;
  public final JSONObject c;

  public Purchase(String json, String signature) throws JSONException {
    a = json;
    b = signature;
    c = new JSONObject(json);
  }

  /** The product id bought. */
  public String a() {
    return c.optString("productId");
  }
}
