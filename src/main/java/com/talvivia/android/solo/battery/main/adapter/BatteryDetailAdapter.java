/*
 * Shows a list of BatteryDetailItem rows, each as an icon, a key text and a value text inflated
 * from item_battery_detail. onCreateViewHolder hands off to createDetailViewHolder, which also
 * captures the first parent's Context. onBindViewHolder hands off to bindDetailViewHolder, which
 * reads the item from the inherited data field as a List and loads its icon through that Context,
 * so binding depends on a holder having been created first.
 */
package com.talvivia.android.solo.battery.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.base.adapter.BaseRecyclerAdapter;
import com.talvivia.android.solo.battery.main.model.BatteryDetailItem;

import java.util.List;

public class BatteryDetailAdapter extends BaseRecyclerAdapter {
    /**
     * Set from the parent on the first holder creation and reused after that to resolve icon
     * drawables while binding.
     */
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createDetailViewHolder.
        bindDetailViewHolder((DetailViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailViewHolder(parent, viewType);
    }


    public DetailViewHolder createDetailViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return new DetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_battery_detail, parent, false));
    }


    public void bindDetailViewHolder(DetailViewHolder holder, int position) {
        // When data is null, getItemCount reports 0, so this guard only matters if bind is called
        // directly.
        if (data != null) {
            // Data is read as a raw List and indexed by the adapter position, so position 2 binds
            // the third element.
            BatteryDetailItem item = (BatteryDetailItem) ((List) data).get(position);
            Drawable drawable = context.getResources().getDrawable(item.getIconRes());
            holder.icon.setBackground(drawable);
            holder.key.setText(item.getKey());
            holder.value.setText(item.getValue());
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : ((List) data).size();
    }

    /**
     * Looks up the three row views once per inflated row so that binding only sets their contents.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView key;
        TextView value;

        DetailViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.tv_icon);
            key = (TextView) itemView.findViewById(R.id.tv_item_key);
            value = (TextView) itemView.findViewById(R.id.tv_item_value);
        }
    }
}
