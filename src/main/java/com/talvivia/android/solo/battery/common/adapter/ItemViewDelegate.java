/*
 * Describes one kind of row for the adapter: its layout, which items it claims, and how it binds
 * them.
 */
package com.talvivia.android.solo.battery.common.adapter;

public interface ItemViewDelegate<T> {
    /**
     * 获取Item布局
     */
    int getItemViewLayoutId();

    /**
     * 判断所属Item的View类型
     */
    boolean isForViewType(T item, int position);

    /**
     * View和数据之间的绑定
     */
    void convert(CommonViewHolder holder, T t, int position);

}
