/*
 * Stand-in for the PingStart ads SDK's native-ad listener (obfuscated e.e): told when a native
 * ad arrives, when a load fails, and when a registered ad view is clicked.
 */
package com.pingstart.adsdk.e;

public interface e {

    void onAdLoaded(com.pingstart.adsdk.h.a_2 ad);

    void onAdError(String error);

    void onAdClicked();
}
