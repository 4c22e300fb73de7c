/*
 * Base view for native ad slots. A subclass calls inflateLayout() with a layout that holds the
 * shared ad widgets, and loadAd() then asks AdCache for an ad and binds it to those widgets.
 * Facebook ads play in the MediaView in place of the cover image. AdMob ads move the shared
 * container into a content or install wrapper and bind through that wrapper. Any other network
 * fills the plain icon, cover and text views. The flags record which kind arrived, attachAdView()
 * uses them to re-seat the container, and the optional AdLoadCallback hears the outcome.
 */
package com.talvivia.android.solo.battery.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.ads.AdCache;
import com.pingstart.adsdk.g.g;
import com.pingstart.mobileads.AdMobAdvanceNativeAd;
import com.pingstart.mobileads.FacebookNativeAd;

import java.util.List;

public class AdView extends FrameLayout {

    protected boolean isAdmobAd;
    /**
     * Meaningful only while isAdmobAd is true: true for an app-install ad, false for a content ad.
     */
    protected boolean isInstallAd;
    /**
     * Not read inside this class; it stays false until a non-null ad has been bound for the
     * current request.
     */
    protected boolean adLoaded;

    /**
     * Holds every shared ad widget. Its parent changes whenever an AdMob ad is shown, so code
     * should not assume it is still inside adLayout.
     */
    protected LinearLayout pingstartContainer;
    protected RelativeLayout adLayout;
    protected NativeAppInstallAdView admobInstallView;
    protected NativeContentAdView admobContentView;
    protected SimpleDraweeView iconView;
    protected SimpleDraweeView coverView;
    protected MediaView mediaView;
    protected TextView titleView;
    protected TextView descriptionView;
    protected Button actionButton;
    protected AdLoadCallback loadCallback;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before loadAd() or attachAdView(). Any id that the given layout lacks leaves its
     * field null, which the binding code would then dereference.
     */
    protected void inflateLayout(int resId) {
        LayoutInflater.from(getContext()).inflate(resId, this, true);
        pingstartContainer = (LinearLayout) findViewById(R.id.result_page_pingstart_native_layout);
        adLayout = (RelativeLayout) findViewById(R.id.result_page_ad_layout);
        admobInstallView = (NativeAppInstallAdView) findViewById(R.id.result_page_admob_install_native_layout);
        admobContentView = (NativeContentAdView) findViewById(R.id.result_page_admob_content_native_layout);
        iconView = (SimpleDraweeView) findViewById(R.id.common_ad_icon);
        coverView = (SimpleDraweeView) findViewById(R.id.common_ps_ad_cover_img);
        titleView = (TextView) findViewById(R.id.common_ad_title_textview);
        descriptionView = (TextView) findViewById(R.id.common_ad_description_textview);
        actionButton = (Button) findViewById(R.id.common_ad_install_btn);
        mediaView = (MediaView) findViewById(R.id.common_fb_ad_cover_img);
    }

    /**
     * Puts the shared container back into the AdMob wrapper that matches the last ad, and does
     * nothing for other networks. removeAllViews() also detaches the container if it is already
     * there, so the following addView() does not fail on a child that has a parent. If the wrapper
     * or container is missing, the host is finished, which requires the context to be an Activity.
     */
    public void attachAdView() {
        if (isAdmobAd) {
            if (isInstallAd && admobInstallView != null && pingstartContainer != null) {
                admobInstallView.removeAllViews();
                admobInstallView.addView(pingstartContainer);
            } else if (!isInstallAd && admobContentView != null && pingstartContainer != null) {
                admobContentView.removeAllViews();
                admobContentView.addView(pingstartContainer);
            } else {
                ((Activity) getContext()).finish();
            }
        }
    }

    public void loadAd(String placementId) {
        // Reset before each request. It becomes true only after a non-null ad has been bound; the
        // AdMob flag is set again by the ad that arrives.
        adLoaded = false;
        isAdmobAd = false;
        AdCache.getInstance().loadAd(getContext(), placementId, new AdCache.AdListener() {
            @Override
            public void onAdLoaded(g viewHandler, com.pingstart.adsdk.h.a_2 ad) {
                // A null ad is ignored: no flag changes and no callback fires.
                if (ad != null) {
                    String networkName = ad.getNetworkName();
                    // Network names are compared without regard to case.
                    if ("facebook".equalsIgnoreCase(networkName)) {
                        // Hiding the Drawee cover and showing the MediaView makes the MediaView
                        // render the Facebook ad's media, with autoplay turned on.
                        coverView.setVisibility(GONE);
                        mediaView.setVisibility(VISIBLE);
                        mediaView.setAutoplay(true);
                        mediaView.setNativeAd(((FacebookNativeAd) ad).getNativeAd());
                        iconView.setImageURI(ad.getIconUrl());
                        titleView.setText(ad.getTitle());
                        descriptionView.setText(ad.getDescription());
                        actionButton.setText(ad.getAdCallToAction());
                        if (viewHandler != null) {
                            viewHandler.a(actionButton);
                        }
                    } else if ("admob".equalsIgnoreCase(networkName)) {
                        // AdMob ads must sit inside their own NativeContentAdView or
                        // NativeAppInstallAdView. The shared container is therefore moved out of
                        // its parent (adLayout, or a wrapper from an earlier AdMob ad) into the
                        // matching wrapper before binding. An ad type other than
                        // content or install is not rendered but still counts as loaded.
                        isAdmobAd = true;
                        AdMobAdvanceNativeAd admobAd = (AdMobAdvanceNativeAd) ad;
                        if ("content".equalsIgnoreCase(admobAd.getAdType())) {
                            isInstallAd = false;
                            ((ViewGroup) pingstartContainer.getParent()).removeView(pingstartContainer);
                            admobContentView.addView(pingstartContainer);
                            // Each branch makes only its own wrapper visible and leaves the other
                            // wrapper's visibility unchanged.
                            admobContentView.setVisibility(VISIBLE);
                            renderContentAd(viewHandler, admobAd.getNativeContentAd(), admobContentView);
                        } else if ("install".equalsIgnoreCase(admobAd.getAdType())) {
                            isInstallAd = true;
                            ((ViewGroup) pingstartContainer.getParent()).removeView(pingstartContainer);
                            admobInstallView.addView(pingstartContainer);
                            admobInstallView.setVisibility(VISIBLE);
                            renderInstallAd(viewHandler, admobAd.getNativeInstallAd(), admobInstallView);
                        }
                    } else {
                        // Other networks supply plain image URLs, which the Drawee views load for
                        // the icon and the cover.
                        iconView.setImageURI(ad.getIconUrl());
                        coverView.setImageURI(ad.getCoverImageUrl());
                        titleView.setText(ad.getTitle());
                        descriptionView.setText(ad.getDescription());
                        actionButton.setText(ad.getAdCallToAction());
                        if (viewHandler != null) {
                            viewHandler.a(actionButton);
                        }
                    }
                    // loadCallback is read when the ad arrives, so a callback set after loadAd()
                    // still receives the result.
                    adLoaded = true;
                    if (loadCallback != null) {
                        loadCallback.onAdLoaded();
                    }
                }
            }

            @Override
            public void onAdFailed(String error) {
                // On failure adLoaded stays false from the reset, and the widgets keep whatever an
                // earlier ad put into them.
                if (loadCallback != null) {
                    loadCallback.onAdFailed();
                }
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Registers the shared widgets as the content ad's asset views, with the icon slot serving as
     * the logo, and then fills in the text. Only the first image is shown. An empty image list
     * leaves the cover unchanged, and a null logo leaves the icon unchanged.
     */
    private void renderContentAd(g viewHandler, NativeContentAd contentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.common_ad_title_textview));
        adView.setImageView(adView.findViewById(R.id.common_ps_ad_cover_img));
        adView.setBodyView(adView.findViewById(R.id.common_ad_description_textview));
        adView.setCallToActionView(adView.findViewById(R.id.common_ad_install_btn));
        adView.setLogoView(adView.findViewById(R.id.common_ad_icon));

        ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(contentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());

        List<NativeAd.Image> images = contentAd.getImages();
        if (images.size() > 0) {
            ((SimpleDraweeView) adView.getImageView()).setImageURI(images.get(0).getUri());
        }
        NativeAd.Image logo = contentAd.getLogo();
        if (logo != null) {
            ((SimpleDraweeView) adView.getLogoView()).setImageURI(logo.getUri());
        }
        if (viewHandler != null) {
            viewHandler.a(adView.getCallToActionView());
        }
    }

    /**
     * Works like renderContentAd but registers the icon slot as the app icon. getIcon() is used
     * without a null check, so this method assumes every install ad has an icon.
     */
    private void renderInstallAd(g viewHandler, NativeAppInstallAd installAd, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.common_ad_title_textview));
        adView.setImageView(adView.findViewById(R.id.common_ps_ad_cover_img));
        adView.setBodyView(adView.findViewById(R.id.common_ad_description_textview));
        adView.setCallToActionView(adView.findViewById(R.id.common_ad_install_btn));
        adView.setIconView(adView.findViewById(R.id.common_ad_icon));

        ((TextView) adView.getHeadlineView()).setText(installAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(installAd.getBody());
        ((Button) adView.getCallToActionView()).setText(installAd.getCallToAction());
        ((SimpleDraweeView) adView.getIconView()).setImageURI(installAd.getIcon().getUri());

        List<NativeAd.Image> images = installAd.getImages();
        if (images.size() > 0) {
            ((SimpleDraweeView) adView.getImageView()).setImageURI(images.get(0).getUri());
        }
        if (viewHandler != null) {
            viewHandler.a(adView.getCallToActionView());
        }
    }

    /**
     * Only asks AdCache to drop the ad stored under shortId; the widgets and flags of this view
     * are left as they are.
     */
    public void releaseAd(String shortId) {
        AdCache.getInstance().unloadAd(shortId);
    }

    public void setAdLoadCallback(AdLoadCallback callback) {
        this.loadCallback = callback;
    }

    /**
     * Lets the host react to loadAd(): onAdLoaded follows the binding of a non-null ad, and
     * onAdFailed follows an error reported by AdCache.
     */
    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdFailed();
    }
}
