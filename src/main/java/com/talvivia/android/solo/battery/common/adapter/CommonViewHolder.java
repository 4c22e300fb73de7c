/*
 * Holds one inflated row and caches its child views by id, so repeated binds skip findViewById
 * after the first lookup. Each setter finds its view through that cache, applies one value and
 * returns the holder, so calls can be chained while binding.
 */
package com.talvivia.android.solo.battery.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * RecyclerView通用的ViewHolder
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    //Context
    private Context context;
    private SparseArray<View> views;
    private View rootView;

    public CommonViewHolder(Context context, View rootView) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;
        views = new SparseArray<>();
    }

    /**
     * 创建ViewHolder
     */
    public static CommonViewHolder create(Context context, ViewGroup parentView, int layoutId) {
        // Inflated against the parent so it gets the parent's layout params, but not attached,
        // because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parentView, false);
        return new CommonViewHolder(context, itemView);
    }

    /**
     * 查找Item中的View
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A miss, or an id cached as null, falls back to findViewById and stores whatever that
        // returns.
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: a view of the wrong type fails with ClassCastException at the
        // caller's assignment, and an id not in the row yields null, so the setters below then
        // throw NullPointerException.
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }

    public CommonViewHolder setText(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }


    public CommonViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }


    public CommonViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = findView(viewId);
        view.setProgress(progress);
        return this;
    }


    public CommonViewHolder setChecked(int viewId, boolean checked) {
        Checkable view = findView(viewId);
        view.setChecked(checked);
        return this;
    }


    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }


}
