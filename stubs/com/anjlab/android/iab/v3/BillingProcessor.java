// Stand-in for the anjlab in-app billing library: Maven Central serves only 1.0.44, whose
// IBillingHandler takes another type. Only the handler interface and release() that MainActivity uses.
package com.anjlab.android.iab.v3;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public void release() {
    }
}
