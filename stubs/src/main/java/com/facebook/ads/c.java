/* Stand-in for the Facebook Audience Network SDK (not served): plain, no network, every load answers no fill. */
package com.facebook.ads;

/** Ad listener. */
public interface c {
    void onError(a_2 ad, b adError);

    void onAdLoaded(a_2 ad);

    void onAdClicked(a_2 ad);

    void onLoggingImpression(a_2 ad);
}
