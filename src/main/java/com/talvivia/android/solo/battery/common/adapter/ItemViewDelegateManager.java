/*
 * Keeps the registered row delegates keyed by view type, and finds for each item and position the
 * delegate that supplies its layout and its binding.
 */
package com.talvivia.android.solo.battery.common.adapter;

import android.support.v4.util.SparseArrayCompat;

/**
 * RecyclerView的ItemViewDelegate管理器
 */
public class ItemViewDelegateManager<T> {

    SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat();

    /**
     * 获取代理View数量
     */
    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    /**
     * 添加ItemViewDelegate到delegates中
     */
    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // The view type is the delegate count before insertion, so delegates get 0, 1 and 2 in the
        // order they were added; a null delegate is ignored.
        int viewType = delegates.size();
        if (delegate != null) {
            delegates.put(viewType, delegate);
            viewType++;
        }
        return this;
    }


    public int getItemViewType(T item, int position) {
        int delegatesCount = delegates.size();
        // Scans from the newest delegate, so when two match, the later-added one wins: with A
        // added as 0 and B as 1, an item that both accept gets type 1.
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }



    public void convert(CommonViewHolder holder, T item, int position) {
        int delegatesCount = delegates.size();
        // Scans from the last one added, as getItemViewType does, so a row is bound by the
        // delegate that gave its view type.
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);

            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate getItemViewDelegate(int viewType) {
        // Returns null for a view type that no delegate was registered under.
        return delegates.get(viewType);
    }

}
