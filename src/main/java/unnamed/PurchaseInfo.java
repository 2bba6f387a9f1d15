/*
 * Parses a purchase JSON string and keeps the item type, the raw JSON, the product id, the
 * developer payload and the token.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseInfo
{

    /**
     * Malformed JSON throws JSONException to the caller, but missing keys do not, because the opt
     * methods return defaults.
     */
    public PurchaseInfo(String s, String s1, String s2)
        throws JSONException
    {
        type = s;
        json = s1;
        JSONObject jsonobject = new JSONObject(json);
        jsonobject.optString("orderId");
        jsonobject.optString("packageName");
        productId = jsonobject.optString("productId");
        jsonobject.optLong("purchaseTime");
        jsonobject.optInt("purchaseState");
        developerPayload = jsonobject.optString("developerPayload");
        // The token comes from "token" when that key is present, otherwise from "purchaseToken",
        // and is an empty string when neither key exists.
        token = jsonobject.optString("token", jsonobject.optString("purchaseToken"));
    }

    @Override
    public final String toString()
    {
        // The output shows only the type and the raw JSON, not the parsed fields.
        return (new StringBuilder("PurchaseInfo(type:")).append(type).append("):").append(json).toString();
    }

    String type;
    public String productId;
    public String developerPayload;
    String token;
    private String json;
}
