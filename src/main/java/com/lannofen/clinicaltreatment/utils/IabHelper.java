/*
 * Gives callers billing results as IabResult objects through listener callbacks. startSetup must
 * come first, because it creates the service that queryInventoryAsync reads. startSetup then posts
 * its support check to the main looper. The inventory query runs on its own thread and posts its
 * result back through the same Handler. dispose clears the service, and both posted callbacks
 * check for that, so a listener is not called after dispose.
 */
package com.lannofen.clinicaltreatment.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.List;

/**
 * Sets up in-app billing and queries the user's purchases from the billing service, taking them as
 * the service reports them (the key checks no signature). Listeners are called later, on the main thread.
 */
public class IabHelper {
    Context mContext;
    InAppBillingService mService;
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The key argument is not stored. Only the application context is kept, so the helper holds no
     * reference to an activity.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mService = new InAppBillingService();
        // Posting rather than calling directly means the listener fires only after the caller's
        // current main-thread work finishes. If dispose runs first, the listener does not fire at
        // all.
        mHandler.post(new Runnable() {
            public void run() {
                if (mService == null) return;
                int response = mService.isBillingSupported(3, mContext.getPackageName(), "inapp");
                listener.onIabSetupFinished(new IabResult(response, response == 0 ? "Setup successful." : "Billing v3 is not supported."));
            }
        });
    }

    /**
     * Queries the owned purchases off the main thread. SKU details are not fetched, so
     * querySkuDetails and moreSkus change nothing here.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener) {
        // The service is copied before the thread starts. If this is called before startSetup, the
        // copy is null and getPurchases throws on the worker thread.
        final InAppBillingService service = mService;
        new Thread(new Runnable() {
            public void run() {
                Bundle owned = service.getPurchases(3, mContext.getPackageName(), "inapp", null);
                int response = owned.getInt("RESPONSE_CODE");
                final IabResult result = new IabResult(response, response == 0 ? "Inventory refresh successful." : "Error refreshing inventory.");
                final Inventory inventory = new Inventory();
                // Purchases are copied only when the response code is 0. Any other code gives the
                // listener an empty inventory.
                if (result.isSuccess()) inventory.mPurchases.addAll(owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));
                mHandler.post(new Runnable() {
                    public void run() {
                        // This is checked on the main thread, so a dispose that runs while the
                        // query is in flight suppresses the callback.
                        if (mService != null) listener.onQueryInventoryFinished(result, inventory);
                    }
                });
            }
        }).start();
    }

    /**
     * Claims only the result of a purchase flow this helper started; it starts none, so every result
     * goes back to the caller.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        mService = null;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }
}
