/* Stand-in for the Facebook Audience Network SDK (not served): plain, no network, every load answers no fill. */
package com.facebook.ads;

/** Banner size; c is the one the app asks for. */
public class e {
    public static final e c = new e();
}
