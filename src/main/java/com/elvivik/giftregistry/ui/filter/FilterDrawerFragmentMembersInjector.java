/*
 * Stores a DispatchingAndroidInjector<Fragment>, the Dagger type that routes fragment injection to
 * matching subcomponents, in a FilterDrawerFragment's fragmentInjector field.
 */
package com.elvivik.giftregistry.ui.filter;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class FilterDrawerFragmentMembersInjector {
  public static void injectChildInjector(
      FilterDrawerFragment instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
