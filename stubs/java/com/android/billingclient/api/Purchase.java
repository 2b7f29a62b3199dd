package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the store's purchase record (Play Billing's Purchase, under its shrunk names): a is
 * the purchase JSON as the store signed it, b its signature; a() the order id, b() the package name
 * and c() the purchase token, read from the JSON.
 */
public class Purchase {
    public final String a;
    public final String b;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.json = new JSONObject(originalJson);
    }

    public String a() {
        return json.optString("orderId");
    }

    public String b() {
        return json.optString("packageName");
    }

    public String c() {
        return json.optString("purchaseToken", json.optString("token"));
    }
}
