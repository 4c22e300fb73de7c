/*
 * Stand-in for Google Mobile Ads' native app-install ad. One caller reads its assets through the
 * obfuscated getters b() headline, c() images, d() body, e() icon, f() call to action; another
 * through the plain names.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Google's class also declares price, store and star rating, which this stub leaves out.
 */
public abstract class NativeAppInstallAd extends NativeAd {

    public abstract CharSequence b();

    public abstract List<NativeAd.Image> c();

    public abstract CharSequence d();

    public abstract NativeAd.Image e();

    public abstract CharSequence f();

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract CharSequence getBody();

    public abstract NativeAd.Image getIcon();

    public abstract CharSequence getCallToAction();
}
