/* Stand-in for the Facebook Audience Network SDK (not served): plain, no network, every load answers no fill. */
package com.facebook.ads;

/** An ad error; b() is its message. */
public class b {
    private final String message;

    public b(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
