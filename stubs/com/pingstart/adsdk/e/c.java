/*
 * Stand-in for the PingStart ads SDK's interstitial listener (obfuscated e.c): told when an
 * interstitial has loaded, failed, been clicked or been closed.
 */
package com.pingstart.adsdk.e;

public interface c {

    void onAdLoaded();

    void onAdError(String error);

    void onAdClicked();

    void onAdClosed();
}
