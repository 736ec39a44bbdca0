/* Stand-in for the Facebook Audience Network SDK (not served): plain, no network, every load answers no fill. */
package com.facebook.ads;

/** An ad: what the listeners are told about. */
public interface a_2 {
}
