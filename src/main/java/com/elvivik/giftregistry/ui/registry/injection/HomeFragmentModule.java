/*
 * Wraps the AndroidInjector subcomponent for HomeFragment, whose Builder receives the fragment
 * instance and then builds the injector for it.
 */
package com.elvivik.giftregistry.ui.registry.injection;

import com.elvivik.giftregistry.ui.registry.home.HomeFragment;
import dagger.android.AndroidInjector;

public abstract class HomeFragmentModule {

    public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
        abstract class Builder extends AndroidInjector.Builder<HomeFragment> {
        }
    }

}
