package com.talvivia.android.boostlibrary.model;

/**
 * Reported once per app while a kill runs: the package and its place in the kill list.
 */
public class BoostItemInfo {

    public final String packageName;
    public final int position;
    public final int total;

    public BoostItemInfo(String packageName, int position, int total) {
        this.packageName = packageName;
        this.position = position;
        this.total = total;
    }
}
