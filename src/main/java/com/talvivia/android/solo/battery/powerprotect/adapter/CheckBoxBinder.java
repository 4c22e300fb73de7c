/*
 * Binds each AppUseage to a list row: an icon and a name looked up by package, the rank shown
 * through a time string, and a checkbox that mirrors the usage's block flag. When the user toggles
 * the box, the flag is written back into the AppUseage, and then the box and row position go to
 * the CheckBoxCallback set with setCheckListener.
 */
package com.talvivia.android.solo.battery.powerprotect.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.adapter.CommonAdapter;
import com.talvivia.android.solo.battery.common.adapter.CommonViewHolder;
import com.talvivia.android.solo.battery.common.utils.AppUtils;
import com.talvivia.android.solo.battery.dao.AppUseage;

import java.util.List;

/**
 * One row per ranked app: icon, name, the minutes a deep boost would save (rank) and a checkbox
 * bound to the app's block flag.
 */
public class CheckBoxBinder extends CommonAdapter<AppUseage> {

    public interface CheckBoxCallback {
        void onCheckChanged(CheckBox box, int position);
    }

    private final PackageManager packageManager;
    /**
     * Must be set before the user toggles any row, since the change handler calls it with no null
     * check.
     */
    private CheckBoxCallback checkListener;

    public CheckBoxBinder(Context context, int layoutId, List<AppUseage> items) {
        super(context, layoutId, items);
        // Taken once from the context and reused for every row's icon lookup.
        packageManager = context.getPackageManager();
    }

    public void setCheckListener(CheckBoxCallback listener) {
        checkListener = listener;
    }

    @Override
    protected void convert(CommonViewHolder holder, final AppUseage useage, final int position) {
        // useage.rank is the argument formatted into the power_protect_item_time string; the calls
        // chain because each setter returns the holder.
        holder.setImageDrawable(R.id.power_protect_item_icon, AppUtils.getAppIcon(packageManager, useage.getPackageName()))
                .setText(R.id.power_protect_item_name, AppUtils.getAppName(useage.getPackageName()))
                .setText(R.id.power_protect_item_time, context.getString(R.string.power_protect_item_time, useage.rank));
        final CheckBox box = holder.findView(R.id.power_protect_item_check);
        // The row's old listener goes first, so that showing the stored flag reports no change.
        box.setOnCheckedChangeListener(null);
        box.setChecked(useage.isBlock());
        // A new listener on every bind captures this row's useage, box and position, so a recycled
        // view reports for the item it now shows.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored on the item first, so the callback and any later rebind both see the new
                // flag.
                useage.setBlock(isChecked);
                checkListener.onCheckChanged(box, position);
            }
        });
    }
}
