/* Stand-in for the Facebook Audience Network SDK (an ad service, kept out of runs): plain, no network, every load answers no fill. */
package com.facebook.ads;

/** An ad: what the listeners are told about. */
public interface Ad {
}
