/*
 * Stand-in for the PingStart ads SDK's wrapper of a Facebook Audience Network native ad:
 * network "facebook" and the wrapped ad. The stand-in loader never serves one.
 */
package com.pingstart.mobileads;

import com.facebook.ads.NativeAd;

public class FacebookNativeAd extends com.pingstart.adsdk.h.a_2 {
    private final NativeAd nativeAd;

    public FacebookNativeAd(NativeAd nativeAd) {
        super("facebook", null, null, null);
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
