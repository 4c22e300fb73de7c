/*
 * Dagger factory building SettingsPreference: each provide call reads a Context from its provider,
 * constructs a new SettingsPreference and runs the members injector on it. It caches nothing
 * itself; DaggerAppComponent wraps it in DoubleCheck to keep one instance.
 */
package com.talvivia.android.solo.battery.common.settings;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsPreferenceFactory implements Factory {
  private final MembersInjector<SettingsPreference> membersInjector;
  private final Provider<Context> contextProvider;

  public SettingsPreferenceFactory(
      MembersInjector<SettingsPreference> membersInjector, Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SettingsPreference provide() {
    // With the noOp injector passed in by DaggerAppComponent, injection changes nothing and the
    // new instance is returned as is.
    return MembersInjectors.injectMembers(
        membersInjector, new SettingsPreference(contextProvider.get()));
  }

  public static Factory<SettingsPreference> create(
      MembersInjector<SettingsPreference> membersInjector, Provider<Context> contextProvider) {
    return new SettingsPreferenceFactory(membersInjector, contextProvider);
  }
}
