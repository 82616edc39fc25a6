/*
 * Declares the injector interface for ReturnInstructionFragment, with inject inherited from
 * AndroidInjector, and an abstract Builder parameterised on the same fragment.
 */
package com.elvivik.giftregistry.ui.makereturn.di;

import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionFragment;

import dagger.android.AndroidInjector;

public abstract class ReturnInstructionFragmentModule {

    public interface ReturnInstructionFragmentSubcomponent extends AndroidInjector<ReturnInstructionFragment> {
        abstract class Builder extends AndroidInjector.Builder<ReturnInstructionFragment> {
        }
    }
}
