/*
 * Stand-in for the PingStart ads SDK's native-ad loader (obfuscated g.g). Each load answers, on
 * the main thread, with one plain ad built from the placement id (network "pingstart", title and
 * text naming the placement, no images).
 * A registered view reports its clicks as ad clicks. Nothing is delivered after b() (destroy).
 */
package com.pingstart.adsdk.g;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pingstart.adsdk.e.e;

public class g {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private e listener;
    private boolean destroyed;

    public g(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(e listener) {
        this.listener = listener;
    }

    public void a() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdLoaded(new com.pingstart.adsdk.h.a_2("pingstart",
                            "Ad for " + placementId,
                            "Sample ad served for placement " + placementId,
                            "Open"));
                }
            }
        });
    }

    public void a(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed && listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    public void b() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
