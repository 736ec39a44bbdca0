/*
 * Holds the ad unit and placement identifiers as shared, mutable static strings that other classes
 * read, such as the splash screen reading Splash_Full. It also offers a connectivity check and a
 * listener that shows a Google interstitial as soon as the SDK reports it loaded.
 */
package com.selnovia.pttoen;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class Ad_Global {
    public static String AD_Full = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String Native_id = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static int adCounter = 1;
    public static String Splash_Full = "YOUR_FB_SPLASH_INTERSTITIAL_PLACEMENT_ID";
    public static String History_Banner = "YOUR_FB_HISTORY_BANNER_PLACEMENT_ID";
    public static String Dictionary_Banner = "YOUR_FB_DICTIONARY_BANNER_PLACEMENT_ID";
    public static String Dictionary_Full = "YOUR_FB_DICTIONARY_INTERSTITIAL_PLACEMENT_ID";
    public static String Translator_Banner = "YOUR_FB_TRANSLATOR_BANNER_PLACEMENT_ID";
    public static String Translator_Full = "YOUR_FB_TRANSLATOR_INTERSTITIAL_PLACEMENT_ID";

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network at all. A network that is still connecting
        // already counts as online.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Listener bound to one interstitial. It acts only on load, calling show() when isLoaded()
     * returns true. Failure, leave and close events are ignored.
     */
    static class Ad_Listener_Class extends AdListener {
        /**
         * The interstitial this listener shows. It is final and set in the constructor, so each
         * listener instance serves one ad.
         */
        private final InterstitialAd interstitialAd;

        Ad_Listener_Class(InterstitialAd interstitialAd) {
            this.interstitialAd = interstitialAd;
        }

        @Override
        public void onAdFailedToLoad(int i) {
        }

        @Override
        public void onAdLoaded() {
            // The readiness check is repeated inside the load callback so that show() runs only on
            // an ad the SDK reports as ready.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdClosed() {
        }
    }
}
