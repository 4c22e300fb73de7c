/*
 * Sorts AppUseage objects by their in-memory weight in descending order by swapping the arguments
 * to Float.compare.
 */
package com.talvivia.android.solo.battery.dao;

import java.util.Comparator;

/**
 * Orders ranked usages by weight, the largest first.
 */
public class AppUseageComparator implements Comparator<AppUseage> {
    @Override
    public int compare(AppUseage lhs, AppUseage rhs) {
        return Float.compare(rhs.weight, lhs.weight);
    }
}
