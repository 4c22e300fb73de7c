package com.talvivia.android.solo.battery.boost.adapter;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The boost grid's animator: killed apps fade out of the grid over the remove duration.
 */
public class BoostItemAnimator extends DefaultItemAnimator {
}
