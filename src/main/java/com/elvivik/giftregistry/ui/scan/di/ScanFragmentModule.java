/*
 * Nests the AndroidInjector subcomponent interface for ScanFragment and its builder; no methods or
 * fields are declared here.
 */
package com.elvivik.giftregistry.ui.scan.di;

import com.elvivik.giftregistry.ui.scan.ScanFragment;

import dagger.android.AndroidInjector;

public abstract class ScanFragmentModule {

    public interface ScanFragmentSubcomponent extends AndroidInjector<ScanFragment> {
        abstract class ScanFragmentSubcomponentBuilder extends AndroidInjector.Builder<ScanFragment> {
        }
    }
}
