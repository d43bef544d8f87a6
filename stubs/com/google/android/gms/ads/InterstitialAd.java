// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves: no ad network is reached,
// so no ad ever loads or shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Drops the listener, which the library would keep and call back.
     */
    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
