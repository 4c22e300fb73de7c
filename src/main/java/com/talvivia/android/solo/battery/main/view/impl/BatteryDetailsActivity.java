/*
 * Displays battery details as a vertical list with section titles. BaseActivity uses getLayoutId,
 * injectComponent and getPresenter for setup. onCreate then sets up the toolbar, the layout
 * manager and the adapter. The presenter later calls showBatteryDetails with the loaded items,
 * which fills the adapter, attaches it to the RecyclerView and adds a title decoration.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.impl.BaseActivity;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.main.adapter.BatteryDetailAdapter;
import com.talvivia.android.solo.battery.main.adapter.TitleItemDecoration;
import com.talvivia.android.solo.battery.main.model.BatteryDetailItem;
import com.talvivia.android.solo.battery.main.di.BatteryDetailsModule;
import com.talvivia.android.solo.battery.main.di.DaggerBatteryDetailsComponent;
import com.talvivia.android.solo.battery.main.presenter.BatteryDetailsPresenter;
import com.talvivia.android.solo.battery.main.view.BatteryDetailsView;

import java.util.List;

import javax.inject.Inject;

public class BatteryDetailsActivity extends BaseActivity<BatteryDetailsPresenter, BatteryDetailsView>
        implements BatteryDetailsView {
    @Inject
    PresenterProvider<BatteryDetailsPresenter> mPresenter;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.rv_battery_detail_list)
    RecyclerView mContentList;

    private BatteryDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Comes before the init calls, because they use the @BindView fields that must already be
        // bound.
        super.onCreate(savedInstanceState);
        initToolbar();
        initList();
    }

    /**
     * The adapter is created here but attached only in showBatteryDetails, so the list stays empty
     * until data arrives.
     */
    private void initList() {
        mContentList.setLayoutManager(
                new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new BatteryDetailAdapter();
    }

    @Override
    protected PresenterProvider<BatteryDetailsPresenter> getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_details;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        // Builds the details component on top of the app-wide component and injects mPresenter.
        DaggerBatteryDetailsComponent.builder()
                .baseComponent(component)
                .batteryModule(new BatteryDetailsModule())
                .build()
                .inject(this);
    }

    private void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showBatteryDetails(List<BatteryDetailItem> details) {
        // Data is set before the adapter is attached, so the first layout pass already has the
        // items.
        mAdapter.setData(details);
        mContentList.setAdapter(mAdapter);
        // Section titles for the decoration come from the battery_titles string array resource.
        mContentList
                .addItemDecoration(new TitleItemDecoration(getResources().getStringArray(R.array.battery_titles)));
    }
}
