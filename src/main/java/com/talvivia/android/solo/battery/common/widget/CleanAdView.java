/*
 * AdView whose constructors all lead to the three-argument one, which inflates
 * boost_clean_page_ad_layout so the widget fields are set before loadAd() or attachAdView() runs.
 */
package com.talvivia.android.solo.battery.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talvivia.android.solo.battery.R;

public class CleanAdView extends AdView {

    public CleanAdView(Context context) {
        this(context, null);
    }

    public CleanAdView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CleanAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(R.layout.boost_clean_page_ad_layout);
    }
}
