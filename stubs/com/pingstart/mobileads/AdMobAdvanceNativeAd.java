/*
 * Stand-in for the PingStart ads SDK's wrapper of an AdMob native ad: network "admob", an ad
 * type ("content" or "install") and the matching Google native ad. The stand-in loader serves
 * one only when a test sets it.
 */
package com.pingstart.mobileads;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdMobAdvanceNativeAd extends com.pingstart.adsdk.h.a_2 {
    private final String adType;
    private final NativeContentAd contentAd;
    private final NativeAppInstallAd installAd;

    public AdMobAdvanceNativeAd(String adType, NativeContentAd contentAd,
                                NativeAppInstallAd installAd) {
        super("admob", null, null, null);
        this.adType = adType;
        this.contentAd = contentAd;
        this.installAd = installAd;
    }

    public String getAdType() {
        return adType;
    }

    public NativeContentAd getNativeContentAd() {
        return contentAd;
    }

    public NativeAppInstallAd getNativeInstallAd() {
        return installAd;
    }
}
