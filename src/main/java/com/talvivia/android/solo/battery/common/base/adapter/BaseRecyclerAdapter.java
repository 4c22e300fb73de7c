/*
 * Base RecyclerView adapter holding one DATA value; setData only replaces the reference and calls
 * no notify method, so views refresh only when a caller notifies.
 */
package com.talvivia.android.solo.battery.common.base.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, DATA> extends
    RecyclerView.Adapter<VH> {
    //当前Adapter的数据
    public DATA data;



    public void setData(DATA data) {
        this.data = data;
    }
}
