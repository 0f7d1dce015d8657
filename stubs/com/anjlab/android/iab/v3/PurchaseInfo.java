// Stand-in for the anjlab in-app billing library: the store's answer for one purchase.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {

    public String responseData;
}
