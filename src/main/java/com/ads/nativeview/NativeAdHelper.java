/*
 * Keeps one helper per placement id, starts an ad load through a g loader, and binds the loaded ad
 * into views. load() replaces any previous loader and passes this helper, which implements e, to
 * it. The overridden onAdLoaded, onAdError and onAdClicked callbacks record the ad and the idle
 * state, then forward to the optional Listener. renderAdView chooses its target by the ad's
 * network name: non-AdMob ads fill a plain ViewGroup, while AdMob ads fill either a
 * NativeContentAdView or a NativeAppInstallAdView according to the ad type. The filled view is
 * registered through registerView, which reaches a loader only between load() and release().
 */
package com.ads.nativeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.nativeview.AdResources.Drawables;
import com.ads.nativeview.AdResources.Ids;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.pingstart.adsdk.e.e;
import com.pingstart.adsdk.g.g;
import com.pingstart.adsdk.h.a_2;
import com.pingstart.mobileads.AdMobAdvanceNativeAd;

import java.util.List;

/**
 * Loads a native ad and binds it into the given ad views.
 */

public class NativeAdHelper implements e {
    /**
     * False from load() until onAdLoaded with a non-null ad, onAdError or release() sets it back
     * to true.
     */
    private boolean idle = true;
    private Context context;
    private String placementId;
    private g loader;
    /**
     * Shared by all callers together with lastPlacementId; getInstance replaces it whenever the
     * requested placement id differs from the last one.
     */
    private static NativeAdHelper instance;
    private a_2 ad;
    private Listener listener;
    private static String lastPlacementId;

    private NativeAdHelper(Context context, String placementId) {
        // Only the application context is stored, so the static instance does not keep the
        // passed-in Activity or other context reachable.
        this.context = context.getApplicationContext();
        this.placementId = placementId;
    }

    public static NativeAdHelper getInstance(Context context, String placementId) {
        // TextUtils.equals treats two nulls as equal, so two calls with a null placement return
        // one instance. Example: calls with "A", "A", "B" return the same helper twice, then a new
        // one with no loader, ad or listener, so the listener must be set again after switching
        // placements.
        if (instance == null || !TextUtils.equals(lastPlacementId, placementId)) {
            instance = new NativeAdHelper(context, placementId);
            lastPlacementId = placementId;
        }
        return instance;
    }

    public void load() {
        // Each call releases the previous loader and makes a new one, so registerView() and
        // release() act on the most recent one.
        if (loader != null) {
            loader.b();
        }
        loader = new g(context, placementId);
        loader.a(this);
        loader.a();
        // Marked busy until one of the callbacks or release() resets it.
        idle = false;
    }

    public void registerView(View view) {
        // Does nothing before load() or after release(), because loader is null at those times.
        if (loader != null) {
            loader.a(view);
        }
    }

    public void release() {
        idle = true;
        if (loader != null) {
            loader.b();
            // Nulling the loader makes later registerView calls no-ops and stops the next load()
            // from calling b() on it a second time.
            loader = null;
        }
        if (ad != null) {
            ad = null;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        // A null ad is ignored: idle stays false and the listener is not told.
        if (ad != null) {
            idle = true;
            this.ad = ad;
            if (listener != null) {
                listener.onLoaded(this.ad);
            }
        }
    }

    @Override
    public void onAdError(String s) {
        // The listener receives no error text; the text only goes to the log.
        idle = true;
        if (listener != null) {
            listener.onFailed();
        }
        Log.d("messi", "load ad error : " + s);
    }

    @Override
    public void onAdClicked() {
        Log.d("messi", "onAdClicked :");
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /**
     * Returns "ps" for any ad whose network name is null or not "admob" (compared
     * case-insensitively), otherwise the AdMob ad type string. The same adView is moved into
     * whichever container is shown, and the other containers are hidden.
     */
    public String renderAdView(Context context, a_2 ad,
                               NativeContentAdView nContentView, NativeAppInstallAdView nAppInstall,
                               ViewGroup myView, View adView) {
        final String networkName = ad.getNetworkName();
        if (networkName == null ||
                !networkName.equalsIgnoreCase("admob")) {
            attachToGroup(myView, adView);
            myView.setVisibility(View.VISIBLE);
            nAppInstall.setVisibility(View.GONE);
            nContentView.setVisibility(View.GONE);

            //Show ad flag
            View logoView = myView.findViewById(Ids.common_ad_flag_img);
            // Unlike the other lookups this one has no null check, so myView must contain the flag
            // view.
            logoView.setBackgroundResource(Drawables.common_ad_icon);

            //Show title
            TextView titleTv = (TextView) myView.findViewById(Ids.common_ad_title_text);
            if (titleTv != null) {
                titleTv.setText(ad.getTitle());
            }
            //Show content
            TextView contentTv = (TextView) myView.findViewById(Ids.common_ad_content_text);
            if (contentTv != null) {
                contentTv.setText(ad.getDescription());
            }
            //Show action text
            TextView actionTv = (TextView) myView.findViewById(Ids.common_ad_action_text);
            if (actionTv != null) {
                actionTv.setText(ad.getAdCallToAction());
            }
            //Show icon image
            ImageView iconView = (ImageView) myView.findViewById(Ids.common_ad_icon);
            if (iconView != null) {
                ad.displayIcon(iconView);
            }
            //Show cover image
            ImageView coverView = (ImageView) myView.findViewById(Ids.common_ad_cover_img);
            if (coverView != null) {
                ad.displayCoverImage(coverView);
            }
            //Register the whole ad view with the loader
            registerView(myView);

            return "ps";
        } else {
            // Any ad reporting the admob network must be an AdMobAdvanceNativeAd, or this cast
            // throws ClassCastException.
            AdMobAdvanceNativeAd adMobAdvanceNativeAd = (AdMobAdvanceNativeAd) ad;
            String adType = adMobAdvanceNativeAd.getAdType();
            myView.setVisibility(View.GONE);
            // A type that is neither "content" nor "install" leaves adView unattached and both
            // AdMob views at their previous visibility, with myView hidden; the type is still
            // returned. getAdType must not return null, because equalsIgnoreCase is called on its
            // result.
            if (adMobAdvanceNativeAd.getAdType().equalsIgnoreCase("content")) {
                nAppInstall.setVisibility(View.GONE);
                attachToContentView(nContentView, adView);
                nContentView.setVisibility(View.VISIBLE);
                populateContentAd(adMobAdvanceNativeAd.getNativeContentAd(), nContentView);
            } else if (adMobAdvanceNativeAd.getAdType().equalsIgnoreCase("install")) {
                nContentView.setVisibility(View.GONE);
                attachToInstallView(nAppInstall, adView);
                nAppInstall.setVisibility(View.VISIBLE);
                populateInstallAd(adMobAdvanceNativeAd.getNativeInstallAd(), nAppInstall);
            }

            return adType;
        }
    }


    public void attachToGroup(ViewGroup group, View ad) {
        // Detaching first is needed because ViewGroup.addView throws IllegalStateException for a
        // child that already has a parent; removeAllViews then leaves the ad as the group's only
        // child.
        detachFromParent(ad);
        group.removeAllViews();
        group.addView(ad);
    }

    public void attachToInstallView(NativeAppInstallAdView appInstallAdView, View ad) {
        detachFromParent(ad);
        appInstallAdView.removeAllViews();
        appInstallAdView.addView(ad);
    }

    public void attachToContentView(NativeContentAdView contentAdView, View ad) {
        detachFromParent(ad);
        contentAdView.removeAllViews();
        contentAdView.addView(ad);
    }

    public void detachFromParent(View ad) {
        // Assumes any parent is a ViewGroup; a view without a parent is left as it is.
        ViewGroup group = (ViewGroup) ad.getParent();
        if (group != null) {
            group.removeView(ad);
        }
    }

    /**
     * Populates a {@link NativeContentAdView} object with data from a given
     * {@link NativeContentAd}.
     *
     * @param nativeContentAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    public void populateContentAd(NativeContentAd nativeContentAd,
                                  NativeContentAdView adView) {
        // Each view is found by its common_ad_* id inside adView itself, so attachToContentView
        // must already have added the ad layout.
        adView.setHeadlineView(adView.findViewById(Ids.common_ad_title_text));
        adView.setImageView(adView.findViewById(Ids.common_ad_cover_img));
        adView.setBodyView(adView.findViewById(Ids.common_ad_content_text));
        adView.setCallToActionView(adView.findViewById(Ids.common_ad_action_text));
        adView.setLogoView(adView.findViewById(Ids.common_ad_icon));
        // The flag view becomes the advertiser view but gets no text or image in this method.
        adView.setAdvertiserView(adView.findViewById(Ids.common_ad_flag_img));

        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeContentAd.b());
        }
        ((TextView) adView.getBodyView()).setText(nativeContentAd.d());
        if (adView.getCallToActionView() != null) {
            ((TextView) adView.getCallToActionView()).setText(nativeContentAd.f());
        }

        // Only the first image in the list is shown. With an empty list the cover view keeps its
        // previous content; with a non-empty one it is cast without a null check.
        List<NativeAd.Image> imageList = nativeContentAd.c();

        if (imageList.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(imageList.get(0).a());
        }

        NativeAd.Image logoImage = nativeContentAd.e();
        if (adView.getLogoView() != null) {
            if (logoImage == null) {
                // INVISIBLE rather than GONE keeps the logo's space in the layout when the ad has
                // no logo.
                adView.getLogoView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.a());
                adView.getLogoView().setVisibility(View.VISIBLE);
            }
        }

        // Register the call-to-action view, or the image view when there is none.
        if (adView.getCallToActionView() != null) {
            registerView(adView.getCallToActionView());
        } else {
            // If the layout also lacks the cover image, null is passed to registerView.
            registerView(adView.getImageView());
        }
    }

    /**
     * Populates a {@link NativeAppInstallAdView} object with data from a given
     * {@link NativeAppInstallAd}.
     *
     * @param nativeAppInstallAd the object containing the ad's assets
     * @param adView             the view to be populated
     */
    public void populateInstallAd(NativeAppInstallAd nativeAppInstallAd,
                                  NativeAppInstallAdView adView) {
        // Looked up inside adView, so attachToInstallView must run before this method.
        adView.setHeadlineView(adView.findViewById(Ids.common_ad_title_text));
        adView.setImageView(adView.findViewById(Ids.common_ad_cover_img));
        adView.setBodyView(adView.findViewById(Ids.common_ad_content_text));
        adView.setCallToActionView(adView.findViewById(Ids.common_ad_action_text));
        adView.setIconView(adView.findViewById(Ids.common_ad_icon));

        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.b());
        }
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.d());
        if (adView.getCallToActionView() != null) {
            ((TextView) adView.getCallToActionView()).setText(nativeAppInstallAd.f());
        }

        NativeAd.Image icon = nativeAppInstallAd.e();
        if (adView.getIconView() != null) {
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        icon.a());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        List<NativeAd.Image> images = nativeAppInstallAd.c();

        // As in the content path, only the first image is used, and the cover view is cast without
        // a check when the list is not empty.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(
                    images.get(0).a());
        }

        // Register the call-to-action view, or the whole ad view when there is none.
        if (adView.getCallToActionView() != null) {
            registerView(adView.getCallToActionView());
        } else {
            // Here the fallback is the whole install view, not the image view as in
            // populateContentAd.
            registerView(adView);
        }
    }

    /**
     * Receives the forwarded callbacks: onLoaded only for a non-null ad, onFailed on each load
     * error, onAdClicked on each click callback.
     */
    public interface Listener {
        void onLoaded(a_2 ad);

        void onAdClicked();

        void onFailed();
    }
}
