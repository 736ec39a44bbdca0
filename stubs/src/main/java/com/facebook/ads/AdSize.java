/* Stand-in for the Facebook Audience Network SDK (an ad service, kept out of runs): plain, no network, every load answers no fill. */
package com.facebook.ads;

/** Banner size; only the one the app asks for. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
