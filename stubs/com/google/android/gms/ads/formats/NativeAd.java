/*
 * Stand-in for Google Mobile Ads' native ad base type and its image asset. Image.a() is the
 * obfuscated name for the image's drawable that one caller uses; getUri() is its address.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable a();

        public abstract Uri getUri();
    }
}
