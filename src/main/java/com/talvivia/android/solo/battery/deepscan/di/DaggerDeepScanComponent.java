/*
 * Builds the deep-scan object graph and injects it into DeepScanActivity. The Builder collects a
 * DeepScanModule, defaulting to a new one, and a required AppComponent. initialize then chains
 * three providers: the model factory feeds the presenter factory, which feeds the activity's
 * members injector. Nothing is cached along that chain, so every inject call creates a new
 * DeepScanModelImpl and a new PresenterProvider wrapping it.
 */
package com.talvivia.android.solo.battery.deepscan.di;

import com.talvivia.android.solo.battery.common.base.di.AppComponent;
import com.talvivia.android.solo.battery.common.base.loader.PresenterProvider;
import com.talvivia.android.solo.battery.deepscan.model.DeepScanModel;
import com.talvivia.android.solo.battery.deepscan.presenter.DeepScanPresenter;
import com.talvivia.android.solo.battery.deepscan.view.impl.DeepScanActivity;
import com.talvivia.android.solo.battery.deepscan.view.impl.DeepScanActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeepScanComponent implements DeepScanComponent {
  private Provider<DeepScanModel> deepScanModelProvider;

  private Provider<PresenterProvider<DeepScanPresenter>> presenterProvider;

  private MembersInjector<DeepScanActivity> deepScanActivityMembersInjector;

  private DaggerDeepScanComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: deepScanModelProvider must be assigned before the presenter factory is
   * created, because that factory keeps the reference it is handed, and a null one would fail on
   * the first get.
   */
  private void initialize(final Builder builder) {

    this.deepScanModelProvider =
        DeepScanModule_ProvideModelFactory.create(builder.deepScanModule);

    this.presenterProvider =
        DeepScanModule_ProvidePresenterFactory.create(
            builder.deepScanModule, deepScanModelProvider);

    this.deepScanActivityMembersInjector =
        DeepScanActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(DeepScanActivity deepScanActivity) {
    deepScanActivityMembersInjector.injectMembers(deepScanActivity);
  }

  public static final class Builder {
    private DeepScanModule deepScanModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Only the module is optional. A missing module is replaced by a fresh DeepScanModule, while a
     * missing AppComponent throws IllegalStateException naming the AppComponent class.
     */
    public DeepScanComponent build() {
      if (deepScanModule == null) {
        this.deepScanModule = new DeepScanModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeepScanComponent(this);
    }

    public Builder deepScanModule(DeepScanModule deepScanModule) {
      this.deepScanModule = Preconditions.checkNotNull(deepScanModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
