/*
 * Shows a full-screen splash, requests an Audience Network interstitial, and then opens
 * TranslatorActivity. onCreate schedules a 15-second fallback, sets Ad_Show and starts the load.
 * Ad_Show gates both timed runnables: a successful load clears it, so the timers stop navigating
 * and the dismiss callback takes over. A load error schedules a second check 3 seconds later that
 * navigates only if the ad never showed.
 */
package com.selnovia.pttoen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.selnovia.pttoen.Activity.TranslatorActivity;

public class Splash_Activity extends Activity {
    Boolean full_Ad = false;
    private int TIME_OUT = 3000;
    private Boolean isLoaded = true;
    private InterstitialAd interstitialAd;
    /**
     * True while the splash is still waiting on the ad. Both runnables navigate only while it is
     * set.
     */
    boolean Ad_Show = false;

    class SplashTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            if (Ad_Show) {
                GoToMainScreen();
            }
        }
    }

    class ErrorTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            if (Ad_Show) {
                GoToMainScreen();
            }
        }
    }

    /**
     * Clears Ad_Show before leaving, so a timer that fires later finds it false and does nothing.
     */
    private void GoToMainScreen() {
        Ad_Show = false;
        startActivity(new Intent(this, TranslatorActivity.class));
        finish();
    }

    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this, Ad_Global.Splash_Full);
        // Set a listener to get notified on changes or when the user interact with the ad.
        final InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                GoToMainScreen();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.d("Error", "" + adError.getErrorMessage());
                Handler handler = new Handler();
                Runnable r = new Splash_Activity.ErrorTimeoutRunnable();
                // Waits TIME_OUT, which is 3000 ms, before leaving after an error. The 15-second
                // fallback is still pending too, and it is also gated by Ad_Show.
                handler.postDelayed(r, TIME_OUT);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Ad_Show = false;
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd();

        interstitialAd.setAdListener(listener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, which is why it comes at the very
        // start of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Handler handler = new Handler();
        Runnable r = new SplashTimeoutRunnable();
        // TIME_OUT * 5 gives 15000 ms. This fallback covers an ad request that never calls back.
        handler.postDelayed(r, TIME_OUT * 5);
        Ad_Show = true;

        loadInterstitial();
    }
}
