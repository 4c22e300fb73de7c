/*
 * RecyclerView adapter that hands each row to a delegate held by its ItemViewDelegateManager.
 * getItemViewType asks the manager which delegate claims the item. onCreateViewHolder inflates
 * that delegate's layout into a CommonViewHolder and wires item clicks. onBindViewHolder passes
 * the item at that position to the manager's convert, which binds it with the same delegate. The
 * data list is held by reference, so callers edit it and then notify the adapter.
 */
package com.talvivia.android.solo.battery.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 封装RecyclerView的Adapter
 * 功能：
 * 1、封装RecyclerView.ViewHolder；
 * 2、封装RecyclerView.Adapter的创建ViewHolder与绑定ViewHolder的方法，只需通过ViewHolder即可获取View；
 * 3、封装列表的点击、长按事件；
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> data;
    protected ItemViewDelegateManager delegateManager;
    protected OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, so the cast to CommonViewHolder always
        // holds.
        bindViewHolder((CommonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MultiItemTypeAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        delegateManager = new ItemViewDelegateManager();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasItemViewDelegates()) {
            return delegateManager.getItemViewType(data.get(position), position);
        }
        // With no delegates the base type is returned, but createItemViewHolder still needs a
        // delegate for that type, so at least one must be added before rows are shown.
        return super.getItemViewType(position);
    }

    public CommonViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate itemViewDelegate = delegateManager.getItemViewDelegate(viewType);
        //获取布局id
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        //构建ViewHolder
        CommonViewHolder viewHolder = CommonViewHolder.create(context, parent, layoutId);
        // Hook for subclasses; it runs once per holder, before the listeners are set and before
        // any bind.
        onViewHolderCreated(viewHolder, viewHolder.getRootView());
        //设置点击监听
        setItemListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    public void onViewHolderCreated(CommonViewHolder holder, View itemView) {
    }

    public void convert(CommonViewHolder holder, T item) {
        // Binds using the holder's current adapter position rather than the position passed to
        // onBindViewHolder.
        delegateManager.convert(holder, item, holder.getAdapterPosition());
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setItemListeners(ViewGroup parent, final CommonViewHolder holder, int viewType) {
        // When isEnabled returns false for a view type, its rows get no click or long-click
        // handling.
        if (!isEnabled(viewType)) return;
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the holders exist still
                // receives clicks. The position is also read then, so it reflects any moves since
                // binding.
                if (onItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    return onItemClickListener.onItemLongClick(v, holder, position);
                }
                // Without a listener, the long press is not consumed.
                return false;
            }
        });
    }

    public void bindViewHolder(CommonViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    public List<T> getData() {
        return data;
    }


    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        delegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    protected boolean hasItemViewDelegates() {
        return delegateManager.getItemViewDelegateCount() > 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }


}
