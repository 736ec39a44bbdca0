/* Stand-in for the Facebook Audience Network SDK (an ad service, kept out of runs): plain, no network, every load answers no fill. */
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
