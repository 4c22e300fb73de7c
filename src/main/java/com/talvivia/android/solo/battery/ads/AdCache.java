/*
 * Keeps one loader and one loaded ad per place id in a process-wide singleton, so a repeated
 * loadAd call for the same place hands back the stored pair without a new request. On a miss it
 * creates a g loader and attaches a callback that forwards results to the caller's AdListener.
 * That callback stores the pair when an ad arrives and a listener was given, and the loader is
 * then started. unloadAd calls b on the stored loader and drops it from the loader map.
 */
package com.talvivia.android.solo.battery.ads;

import android.content.Context;

import com.pingstart.adsdk.e.e;
import com.pingstart.adsdk.g.g;
import com.pingstart.adsdk.h.a_2;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    private static AdCache instance;
    private Map<String, g> loaders;
    private Map<String, a_2> ads;

    private AdCache() {
        loaders = new HashMap<>();
        ads = new HashMap<>();
    }

    public static AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }

    public void loadAd(Context context, final String placeId, final AdListener listener) {

        final g loader = loaders.get(placeId);
        final a_2 ad = ads.get(placeId);
        // Both maps must hold the place id. After unloadAd removes only the loader, the leftover
        // ad entry is ignored and a new load starts.
        if (loader != null && ad != null) {
            if (listener != null) {
                listener.onAdLoaded(loader, ad);
            }
        } else {
            final g adLoader = new g(context, placeId);
            adLoader.a(new e() {
                @Override
                public void onAdLoaded(a_2 ad) {
                    if (ad != null) {
                        if (listener != null) {
                            listener.onAdLoaded(adLoader, ad);
                            ads.put(placeId, ad);
                            loaders.put(placeId, adLoader);
                        }
                    }
                }

                @Override
                public void onAdError(String s) {
                    if (listener != null) {
                        listener.onAdFailed(s);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
            // Called after the callback is attached, so every result is delivered through it.
            adLoader.a();
        }
    }

    public void unloadAd(String placeId) {
        g loader = loaders.get(placeId);
        if (loader != null) {
            loader.b();
            if (loaders != null && loaders.containsKey(placeId)) {
                loaders.remove(placeId);
            }
        }
    }

    public interface AdListener {
        void onAdLoaded(g loader, a_2 ad);

        void onAdFailed(String error);

        void onAdClicked();
    }
}
