package com.talvivia.android.solo.battery.powerprotect.adapter;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The power-protect list's animator: rows fade in as they are added, over the add duration that
 * PowerProtectActivity sets.
 */
public class AddItemAnimator extends DefaultItemAnimator {
}
