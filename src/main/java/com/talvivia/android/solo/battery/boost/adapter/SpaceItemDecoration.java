/*
 * Gives each grid cell half the space on both its left and right and the full space below, so two
 * neighbouring cells end up the full space apart.
 */
package com.talvivia.android.solo.battery.boost.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given space below and at each side of every grid cell.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For space 10, the offsets are 5 left, 5 right and 10 below, and neighbours sum to 10. An
        // odd space of 9 gives 4 each, so neighbours sit 8 apart. No top offset is set.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }
}
