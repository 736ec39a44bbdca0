/* Stand-in for the Facebook Audience Network SDK (not served): plain, no network, every load answers no fill. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial: a(j) sets the listener, a() loads and answers no fill on the main thread, b() (is
 * loaded) is false, c() (show) does nothing.
 */
public class h implements a_2 {
    private j listener;

    public h(Context context, String placementId) {
    }

    public void a(j listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onError(h.this, new b("No fill"));
                }
            }
        });
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
