// Stand-in for Google Mobile Ads' AdListener, which no registry here serves: only the member this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
