/*
 * Stand-in for the PingStart ads SDK's native-ad loader (obfuscated g.g). Each load answers, on
 * the main thread, with one plain ad built from the placement id (network "pingstart", title and
 * text naming the placement, no images), or with the ad or the error "no fill" that a test has set.
 * A registered view reports its clicks as ad clicks. Nothing is delivered after b() (destroy).
 */
package com.pingstart.adsdk.g;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pingstart.adsdk.e.e;

public class g {
    /** Set by a test: later loads answer with this ad, or fail while forceError is set. */
    public static com.pingstart.adsdk.h.a_2 nextAd;
    public static boolean forceError;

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
                if (!destroyed && listener != null && forceError) {
                    listener.onAdError("no fill");
                } else if (!destroyed && listener != null) {
                    listener.onAdLoaded(nextAd != null ? nextAd : new com.pingstart.adsdk.h.a_2("pingstart",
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
