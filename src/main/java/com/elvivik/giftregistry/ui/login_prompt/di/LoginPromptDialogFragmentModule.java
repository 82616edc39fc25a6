/*
 * Declares an injector interface and an abstract Builder for LoginPromptDialogFragment, and the
 * enclosing class is abstract and holds only these nested types.
 */
package com.elvivik.giftregistry.ui.login_prompt.di;

import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment;

import dagger.android.AndroidInjector;

public abstract class LoginPromptDialogFragmentModule {

    public interface LoginPromptDialogFragmentSubcomponent extends AndroidInjector<LoginPromptDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<LoginPromptDialogFragment> {
        }
    }
}
