// Stand-in for Google Play's in-app billing service, which can't be had here: IabHelper talks to it as it
// would to Play. It owns no purchases, so every query answers unpaid.
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class InAppBillingService {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    final ArrayList<String> ownedSkus = new ArrayList<>();

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Answers supported for any arguments, whereas Play can report that billing is
        // unavailable.
        return BILLING_RESPONSE_RESULT_OK;
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle owned = new Bundle();
        owned.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(ownedSkus));
        return owned;
    }
}
