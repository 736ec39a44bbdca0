/* Stand-in for the Facebook Audience Network SDK (not served): plain, no network, every load answers no fill. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Banner view: shows nothing; a() answers no fill through the listener, on the main thread. */
public class f extends View implements a_2 {
    private c listener;

    public f(Context context, String placementId, e size) {
        super(context);
        // no ad ever fills it, so it takes no room
        setVisibility(GONE);
    }

    public void setAdListener(c listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onError(f.this, new b("No fill"));
                }
            }
        });
    }
}
