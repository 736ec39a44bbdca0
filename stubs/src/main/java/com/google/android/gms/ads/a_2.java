/* Stand-in for the Google Mobile Ads SDK (not served): plain, no network, nothing ever loads. */
package com.google.android.gms.ads;

/** Ad listener. */
public abstract class a_2 {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
