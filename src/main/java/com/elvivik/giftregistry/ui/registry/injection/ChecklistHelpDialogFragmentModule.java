/*
 * Nests the injector subcomponent for ChecklistHelpDialogFragment together with its abstract
 * Builder, which takes the dialog fragment as its seed and then builds the injector.
 */
package com.elvivik.giftregistry.ui.registry.injection;

import com.elvivik.giftregistry.ui.registry.checklist.ChecklistHelpDialogFragment;
import dagger.android.AndroidInjector;

public abstract class ChecklistHelpDialogFragmentModule {

    public interface ChecklistHelpDialogFragmentSubcomponent extends AndroidInjector<ChecklistHelpDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<ChecklistHelpDialogFragment> {
        }
    }
}
