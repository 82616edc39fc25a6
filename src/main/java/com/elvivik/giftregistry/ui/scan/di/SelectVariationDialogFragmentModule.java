/*
 * Declares the AndroidInjector subcomponent for SelectVariationDialogFragment plus its abstract
 * builder, and both the subcomponent and the builder are typed on that dialog fragment.
 */
package com.elvivik.giftregistry.ui.scan.di;

import com.elvivik.giftregistry.ui.scan.result.select_variation.SelectVariationDialogFragment;

import dagger.android.AndroidInjector;

public abstract class SelectVariationDialogFragmentModule {

    public interface SelectVariationDialogFragmentSubcomponent extends AndroidInjector<SelectVariationDialogFragment> {
        abstract class SelectVariationDialogFragmentSubcomponentBuilder extends AndroidInjector.Builder<SelectVariationDialogFragment> {
        }
    }
}
