package com.quanevo.bfg.placeholder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the store's billing, which needs the Play Store. It knows only the products that a
 * test's own addProduct gives it, and a purchase is paid only after a test's own pay. Its answers
 * go to the engine through GameCoreLib.
 */
public class BillingService {
    private final Map<String, String> products = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, String> openPurchases = new HashMap<>();

    public void addProduct(String productId, String details) {
        products.put(productId, details);
    }

    /** Pays for the next purchase of productId. */
    public void pay(String productId) {
        paid.add(productId);
    }

    public void requestDetails(String[] productIds, String type) {
        StringBuilder details = new StringBuilder();
        for (String id : productIds) {
            if (products.containsKey(id)) {
                details.append(details.length() > 0 ? ";" : "").append(id).append('=').append(products.get(id));
            }
        }
        GameCoreLib.onPurchaseItemInfo(details.toString());
    }

    public void purchase(String productId, String extra) {
        String token = null;
        if (paid.remove(productId)) {
            token = UUID.randomUUID().toString();
            openPurchases.put(token, productId);
        }
        GameCoreLib.onPurchaseItem(productId, token, extra);
    }

    public void consume(String token) {
        GameCoreLib.onPurchaseFinished("consume", token, openPurchases.remove(token) != null);
    }

    public void acknowledge(String token) {
        GameCoreLib.onPurchaseFinished("acknowledge", token, openPurchases.remove(token) != null);
    }
}
