/*
 * Holds the Dagger AndroidInjector subcomponent type for ScanFinishRegistryFragment and its
 * abstract builder, which extends AndroidInjector.Builder for the same fragment type.
 */
package com.elvivik.giftregistry.ui.scan.di;

import com.elvivik.giftregistry.ui.scan.finish_registry.ScanFinishRegistryFragment;

import dagger.android.AndroidInjector;

public abstract class ScanFinishRegistryFragmentModule {

    public interface ScanFinishRegistryFragmentSubcomponent extends AndroidInjector<ScanFinishRegistryFragment> {
        abstract class ScanFinishRegistryFragmentSubcomponentBuilder extends AndroidInjector.Builder<ScanFinishRegistryFragment> {
        }
    }
}
