/*
 * Stand-in for Google Mobile Ads' native content ad. One caller reads its assets through the
 * obfuscated getters b() headline, c() images, d() body, e() logo, f() call to action; another
 * through the plain names.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Google's class also declares getAdvertiser(), which this stub leaves out.
 */
public abstract class NativeContentAd extends NativeAd {

    public abstract CharSequence b();

    public abstract List<NativeAd.Image> c();

    public abstract CharSequence d();

    public abstract NativeAd.Image e();

    public abstract CharSequence f();

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract CharSequence getBody();

    public abstract NativeAd.Image getLogo();

    public abstract CharSequence getCallToAction();
}
