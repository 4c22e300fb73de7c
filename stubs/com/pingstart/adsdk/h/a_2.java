/*
 * Stand-in for the PingStart ads SDK's native ad (obfuscated h.a_2): the texts of one ad and the
 * network that served it. The stand-in's ads carry no images, so the display methods leave the
 * given views as they are and the image URLs are null.
 */
package com.pingstart.adsdk.h;

import android.widget.ImageView;

public class a_2 {
    private final String networkName;
    private final String title;
    private final String description;
    private final String callToAction;

    public a_2(String networkName, String title, String description, String callToAction) {
        this.networkName = networkName;
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public String getIconUrl() {
        return null;
    }

    public String getCoverImageUrl() {
        return null;
    }

    public void displayIcon(ImageView view) {
    }

    public void displayCoverImage(ImageView view) {
    }
}
