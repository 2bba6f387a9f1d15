/*
 * Holds purchases keyed by product id, plus sku details; getPurchasesBySku returns the product ids
 * of the purchases whose type equals the given item type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Inventory {
    Map skuDetails = new HashMap<>();
    public Map<String, PurchaseInfo> purchases = new HashMap<>();

    Inventory() {
    }

    final List getPurchasesBySku(String itemType) {
        List arrayList = new ArrayList<>();
        for (PurchaseInfo purchase : this.purchases.values()) {
            if (purchase.type.equals(itemType))
                arrayList.add(purchase.productId);
        }
        return arrayList;
    }
}
