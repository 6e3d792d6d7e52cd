/*
 * Stand-in for the Play Billing library's Purchase: the purchase JSON as sent, its signature and
 * the parsed JSON. The stand-in client never makes one; only a test may.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }
}
