/*
 * Adapter for lists with a single row layout: the constructor registers one delegate that claims
 * every item and hands binding to the subclass's convert, so a subclass only fills the holder.
 */
package com.talvivia.android.solo.battery.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Adapter基类
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected Context context;
    protected int layoutId;
    protected LayoutInflater inflater;

    public CommonAdapter(final Context context, final int layoutId, List<T> items) {
        super(context, items);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        // items is the same list reference passed to the superclass as data, so a change made
        // through either field is seen by both.
        this.items = items;

        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Because this matches every item, it takes any row that a later-added delegate
                // does not claim, since the manager checks the newest delegate first.
                return true;
            }


            @Override
            public void convert(CommonViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(CommonViewHolder holder, T t, int position);

    protected List<T> items;
}
