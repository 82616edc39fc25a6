/*
 * Gives SearchOverlayDialogFragment its own AndroidInjector subcomponent and an abstract builder
 * for it, both nested in an abstract module class that declares nothing else.
 */
package com.elvivik.giftregistry.ui.search.dialog.di;

import com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment;

import dagger.android.AndroidInjector;

public abstract class SearchOverlayDialogFragmentModule {

    public interface SearchOverlayDialogFragmentSubcomponent extends AndroidInjector<SearchOverlayDialogFragment> {
        abstract class SearchOverlayDialogFragmentSubcomponentBuilder extends AndroidInjector.Builder<SearchOverlayDialogFragment> {
        }
    }
}
