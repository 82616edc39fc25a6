/*
 * Declares a Dagger AndroidInjector subcomponent for ScanContainerActivity with a nested abstract
 * builder; the module class itself declares nothing else.
 */
package com.elvivik.giftregistry.ui.scan.di;

import com.elvivik.giftregistry.ui.scan.ScanContainerActivity;

import dagger.android.AndroidInjector;

public abstract class ScanContainerActivityModule {

    public interface ScanContainerActivitySubcomponent extends AndroidInjector<ScanContainerActivity> {
        abstract class ScanContainerActivitySubcomponentBuilder extends AndroidInjector.Builder<ScanContainerActivity> {
        }
    }
}
