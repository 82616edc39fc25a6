/*
 * Sets three fields on a RegistryNavigationFragment through separate static methods: its
 * FragmentNavigator, its DispatchingAndroidInjector for support-library Fragments, and its
 * RegistryNavigationPresenter.
 */
package com.elvivik.giftregistry.ui.registry;

import android.support.v4.app.Fragment;

import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;

import dagger.android.DispatchingAndroidInjector;

public final class RegistryNavigationFragmentMembersInjector {
  public static void injectPrimaryDependency(RegistryNavigationFragment instance,
      FragmentNavigator navigationFragmentManager) {
    instance.navigationFragmentManager = navigationFragmentManager;
  }

  /**
   * Stores the dispatching injector in the fragment's fragmentInjector field, and like the other
   * two setters it checks nothing and overwrites any earlier value.
   */
  public static void injectDispatchingInjector(RegistryNavigationFragment instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectSecondaryDependency(RegistryNavigationFragment instance,
      RegistryNavigationPresenter presenter) {
    instance.presenter = presenter;
  }
}
