/*
 * Defines the injector subcomponent for ScanResultsFragment as an AndroidInjector, with a builder
 * extending AndroidInjector.Builder bound to that same fragment.
 */
package com.elvivik.giftregistry.ui.scan.di;

import com.elvivik.giftregistry.ui.scan.result.ScanResultsFragment;

import dagger.android.AndroidInjector;

public abstract class ScanResultsFragmentModule {

    public interface ScanResultsFragmentSubcomponent extends AndroidInjector<ScanResultsFragment> {
        abstract class ScanResultsFragmentSubcomponentBuilder extends AndroidInjector.Builder<ScanResultsFragment> {
        }
    }
}
