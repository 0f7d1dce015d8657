/*
 * Connects to Play Billing once, when the application starts, and only if setup succeeds fetches
 * the six coin products' details into a map keyed by product id. getLocalizedPrice and purchase
 * both read that map, so until the store answers, prices are empty and purchase only shows a
 * toast. The store reports purchase results to onPurchasesUpdated. It passes each bought purchase
 * to the one registered listener and then consumes it by its token, so the same offer can be
 * bought again.
 */
package com.belmenia.guessthecartooncharacter;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sells the coin products through Play Billing. At start it connects to the store and asks for the
 * products' details. A purchase that the store reports as bought is handed to the listener and then
 * consumed, so that the same coins can be bought again.
 */
public class App extends Application implements PurchasesUpdatedListener {

    public interface PurchasesSuccessListener {
        void onPurchasesSuccess(Purchase purchase);
    }

    /**
     * The ids asked for at setup. A product whose id is not here never enters skuDetailsMap, so
     * neither getLocalizedPrice nor purchase can find it.
     */
    private static final List<String> COIN_PRODUCTS = Arrays.asList("guessthecartooncharacter_700coins",
            "guessthecartooncharacter_1500coins", "guessthecartooncharacter_5000coins", "guessthecartooncharacter_15000coins",
            "guessthecartooncharacter_40000coins", "guessthecartooncharacter_150000coins");

    private BillingClient billingClient;
    /**
     * Written only by the details query in onCreate. It stays empty until the store answers, and
     * stays empty if setup does not return OK.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Holds a single listener, so a later setListener replaces the earlier one; while it is null,
     * bought purchases are consumed without being reported.
     */
    private PurchasesSuccessListener listener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering this object as the listener is what routes every purchase result to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(COIN_PRODUCTS).setType(BillingClient.SkuType.INAPP).build();
                    // A product the store does not return is simply absent from the map, and a
                    // null list adds nothing.
                    billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
                        if (skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void setListener(PurchasesSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * The store's price text for the product, empty while the store has not answered.
     */
    public String getLocalizedPrice(String productId) {
        SkuDetails skuDetails = skuDetailsMap.get(productId);
        return skuDetails == null ? "" : skuDetails.getPrice();
    }

    public void purchase(Activity activity, String productId) {
        SkuDetails skuDetails = skuDetailsMap.get(productId);
        if (skuDetails != null) {
            // The flow's outcome arrives later through onPurchasesUpdated, not as a return value
            // here.
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        } else {
            Toast.makeText(this, "The store is not available, please try again later!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or a result with no purchase list, changes nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Purchases in any other state, such as pending, are neither reported nor consumed
            // here.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (listener != null) {
                    // The listener runs first, and only then is consumption requested with the
                    // purchase's token.
                    listener.onPurchasesSuccess(purchase);
                }
                billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (result, token) -> {
                });
            }
        }
    }
}
