/*
 * Base activity that keeps its presenter in a support Loader, so the same instance survives
 * configuration changes. onCreate picks a loader id, either new from a process-wide counter or
 * restored from saved state, then sets the layout, binds views, tints the status bar, injects
 * dependencies and starts the loader. The DataLoader then creates the presenter through
 * getPresenter, or redelivers the one it already holds. The presenter may arrive before or after
 * onStart, so presenterPending records an onStart that found none, and onPresenterLoaded attaches
 * the view when it arrives.
 */
package com.talvivia.android.solo.battery.common.base.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.talvivia.android.solo.battery.R;
import com.talvivia.android.solo.battery.SoloBatteryApplication;
import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.loader.DataLoader;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.common.base.mvp.MvpView;
import com.talvivia.android.solo.battery.common.utils.StatusBarUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity基类，适用于所有Activity
 * 通过Loader持有Presenter，使其在配置变化时得以保留
 */
public abstract class BaseActivity<P extends MvpView<V>, V>
        extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks {

    /**
     * Static and shared by all subclasses, so each freshly created activity gets a loader id that
     * no other activity in the process has used.
     */
    static final AtomicInteger loaderIdCounter = new AtomicInteger(0);
    private final AtomicBoolean presenterPending = new AtomicBoolean(false);
    private int loaderId;
    private boolean firstStart;
    public P loadedPresenter;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onPresenterLoaded(loader, (P) data);
    }

    /**
     * 启动activity
     */
    public static void launchActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // True on a fresh start. After recreation it is the saved value, which bindPresenter clears on
        // the first attach.
        firstStart = savedInstanceState == null || savedInstanceState.getBoolean("recreation_state");
        // Reusing the saved id on recreation reconnects to the loader that still holds the earlier
        // presenter, instead of creating another one.
        loaderId = savedInstanceState == null ? loaderIdCounter.incrementAndGet() : savedInstanceState.getInt("loader_id_state");

        if (getLayoutId() != 0) {
            // setContentView runs before ButterKnife.bind, which looks up the views it injects in
            // the inflated layout.
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        if (getStatusBarColorRes() != 0) {
            setStatusBarColor(getStatusBarColorRes());
        }

        injectAppComponent();
        // Injection comes first because initLoader calls onCreateLoader, and so getPresenter,
        // right away when no loader exists for this id.
        getSupportLoaderManager().initLoader(loaderId, null, this).startLoading();
    }

    private void injectAppComponent() {
        SoloBatteryApplication application = (SoloBatteryApplication) getApplication();
        // 注入 AppComponent
        injectComponent(application.getAppComponent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter has not been delivered yet, so mark this start and let onPresenterLoaded
        // bind it on arrival.
        if (loadedPresenter == null) {
            presenterPending.set(true);
        } else {
            bindPresenter();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button runs the same onLeave hook as back before finishing.
                onLeave();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onLeave();
        super.onBackPressed();
    }

    protected void onLeave() {
    }

    /**
     * 状态栏颜色，默认为主题色
     */
    protected int getStatusBarColorRes() {
        return R.color.colorPrimary;
    }

    public void setStatusBarColor(int colorRes) {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, colorRes), 51);
    }

    public void setDrawerStatusBarColor(DrawerLayout mDrawLayout) {
        StatusBarUtils.setColorForDrawerLayout(this, mDrawLayout, ContextCompat.getColor(this, R.color.common_fifty_black), 51);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 绑定Activity与Loader管理的Presenter.
     */
    private void bindPresenter() {
        assert loadedPresenter != null;

        loadedPresenter.attachView((V) this);
        loadedPresenter.setProgressVisible(firstStart);
        // Only the first attach can pass true; clearing the flag here makes every later onStart
        // pass false.
        firstStart = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loadedPresenter != null) {
            loadedPresenter.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (loadedPresenter != null) {
            loadedPresenter.onDestroy();
            loadedPresenter.detachView();
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onCreate, to restore the progress flag and to reconnect to
        // the same loader.
        outState.putBoolean("recreation_state", firstStart);
        outState.putInt("loader_id_state", loaderId);
    }

    @Override
    public final Loader<P> onCreateLoader(int id, Bundle args) {
        // Called only when the manager has no loader for this id; a retained loader keeps the
        // provider from that first call.
        return new DataLoader<P>(this, getPresenter());
    }

    public final void onPresenterLoaded(Loader<P> loader, P presenter) {
        this.loadedPresenter = presenter;
        // compareAndSet binds only if onStart is waiting, and clears the flag in the same step, so
        // one start leads to at most one bind from here.
        if (presenterPending.compareAndSet(true, false)) {
            bindPresenter();

        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // DataLoader's reset destroys the presenter it held, so the reference is dropped here.
        loadedPresenter = null;
    }


    /**
     * 注入 AppComponent
     */
    protected abstract void injectComponent(AppComponent appComponent);

    /**
     * 获取布局 id
     */
    protected abstract int getLayoutId();

    /**
     * 获取创建Presenter的PresenterProvider.
     */
    protected abstract PresenterProvider<P> getPresenter();
}
