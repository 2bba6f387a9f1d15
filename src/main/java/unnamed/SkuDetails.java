/*
 * Parses a product-details JSON string and keeps the raw JSON and the product id. Malformed JSON
 * throws JSONException, while a missing productId gives an empty string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails
{

    public SkuDetails(String s, String s1)
        throws JSONException
    {
        json = s1;
        JSONObject jsonobject = new JSONObject(json);
        productId = jsonobject.optString("productId");
        jsonobject.optString("type");
        jsonobject.optString("price");
        jsonobject.optString("title");
        jsonobject.optString("description");
    }

    @Override
    public final String toString()
    {
        // Prints the raw JSON exactly as it was passed in.
        return (new StringBuilder("SkuDetails:")).append(json).toString();
    }

    String productId;
    private String json;
}
