/*
 * Binds each scanned app to a grid cell. convert looks up the icon of the item's package through
 * the package manager and sets it on the cell's boost_item_icon view. The context and layout are
 * handed to CommonAdapter.
 */
package com.talvivia.android.solo.battery.boost.adapter;

import android.content.Context;

import com.talvivia.android.boostlibrary.model.AppProcessInfo;
import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.adapter.CommonAdapter;
import com.talvivia.android.solo.battery.common.adapter.CommonViewHolder;
import com.talvivia.android.solo.battery.common.utils.AppUtils;

import java.util.List;

/**
 * Grid of the scanned apps: one icon a cell.
 */
public class BoostAdapter extends CommonAdapter<AppProcessInfo> {

    public BoostAdapter(Context context, int layoutId, List<AppProcessInfo> items) {
        super(context, layoutId, items);
    }

    @Override
    protected void convert(CommonViewHolder holder, AppProcessInfo info, int position) {
        // The icon is fetched again each time a cell is bound.
        holder.setImageDrawable(R.id.boost_item_icon,
                AppUtils.getAppIcon(context.getPackageManager(), info.getPackageName()));
    }
}
