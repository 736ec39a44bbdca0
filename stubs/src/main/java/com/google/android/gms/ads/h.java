/* Stand-in for the Google Mobile Ads SDK (not served): plain, no network, nothing ever loads. */
package com.google.android.gms.ads;

/** Interstitial: a() (is loaded) is false, b() (show) does nothing. */
public class h {
    public boolean a() {
        return false;
    }

    public void b() {
    }
}
