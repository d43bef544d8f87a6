/*
 * Holds owned SKUs in a list that IabHelper fills directly. hasPurchase matches with equals, so it
 * is exact and case-sensitive.
 */
package com.lannofen.clinicaltreatment.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The SKUs the user owns, as an inventory query found them.
 */
public class Inventory {
    List<String> mPurchases = new ArrayList<>();

    public boolean hasPurchase(String sku) {
        return mPurchases.contains(sku);
    }
}
