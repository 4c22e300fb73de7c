/*
 * Shows the about screen: a toolbar with an up arrow, the app version text and two clickable
 * entries. BaseActivity drives setup through getLayoutId, injectComponent and getPresenter.
 * onCreate then configures the toolbar and the version label. The Facebook entry opens a page
 * through AppUtils, and the privacy-policy entry launches PolicyActivity.
 */
package com.talvivia.android.solo.battery.main.view.impl;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.impl.BaseActivity;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.utils.AppUtils;
import com.talvivia.android.solo.battery.common.utils.DeviceUtils;
import com.talvivia.android.solo.battery.main.di.AboutModule;
import com.talvivia.android.solo.battery.main.di.DaggerAboutComponent;
import com.talvivia.android.solo.battery.main.presenter.AboutPresenter;

import javax.inject.Inject;

public class AboutActivity extends BaseActivity<AboutPresenter, Object> {
    /**
     * Filled by the Dagger component built in injectComponent; getPresenter hands it to
     * BaseActivity.
     */
    @Inject
    PresenterProvider<AboutPresenter> mPresenter;

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.solo_battery_version_name)
    TextView mVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate, because the @BindView fields used here must already be
        // bound.
        initToolbar();
        setVersionText();
    }

    private void setVersionText() {
        // Fills the feedback_app_version format string with the version name that DeviceUtils
        // reads from the application context.
        mVersionName.setText(getString(R.string.feedback_app_version, DeviceUtils
                .getAppVersionName(getApplicationContext())));
    }

    @Override
    protected PresenterProvider<AboutPresenter> getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        // Builds the about component on top of the app-wide component and injects this activity's
        // @Inject fields, including mPresenter.
        DaggerAboutComponent.builder()
                .baseComponent(component)
                .aboutModule(new AboutModule())
                .build()
                .inject(this);
    }

    private void initToolbar() {
        // The toolbar check covers layouts without one, and getSupportActionBar is checked too
        // because it returns null when there is no action bar.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @OnClick(R.id.about_facebook)
    public void goFacebook() {
        // Passes this activity and a fixed page id string to AppUtils.followFacebook.
        AppUtils.followFacebook(this, "YOUR_FACEBOOK_PAGE_ID");
    }

    @OnClick(R.id.about_privacy_policy)
    public void goPrivacyPolicy() {
        BaseActivity.launchActivity(this, PolicyActivity.class);
    }
}
