/*
 * Stand-in for the PingStart ads SDK's interstitial ad (obfuscated g.f). A load answers on the
 * main thread with onAdLoaded; showing it shows nothing and answers with onAdClosed. Nothing is
 * delivered after c() (destroy).
 */
package com.pingstart.adsdk.g;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pingstart.adsdk.e.c;

public class f {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private c listener;
    private boolean destroyed;

    public f(Context context, String slotId) {
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void a() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void b() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }

    public void c() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
