/*
 * Nests the AndroidInjector subcomponent type for CheckForDuplicateRegistryDialogFragment together
 * with a Builder that builds it for one fragment instance. The outer class declares no bindings.
 */
package com.elvivik.giftregistry.ui.check_duplicate_registry.injection;

import com.elvivik.giftregistry.ui.check_duplicate_registry.check.CheckForDuplicateRegistryDialogFragment;

import dagger.android.AndroidInjector;

public abstract class CheckForDuplicateRegistryFragmentModule {
    // subcomponent declaration
    public interface Subcomponent extends AndroidInjector<CheckForDuplicateRegistryDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<CheckForDuplicateRegistryDialogFragment> {
        }
    }
}
