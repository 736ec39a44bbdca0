/* Stand-in for the Google Mobile Ads SDK (an ad service, kept out of runs): plain, no network, nothing ever loads. */
package com.google.android.gms.ads;

/** Interstitial: isLoaded() is false, show() does nothing. */
public class InterstitialAd {
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
