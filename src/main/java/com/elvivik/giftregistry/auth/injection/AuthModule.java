/*
 * Holds the subcomponent type that injects an AuthHelperFragment; its nested abstract Builder
 * inherits all of its building steps from AndroidInjector.Builder and adds none.
 */
package com.elvivik.giftregistry.auth.injection;

import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment;

import dagger.android.AndroidInjector;

public abstract class AuthModule {

    /**
     * Sub-component that injects the auth helper fragment.
     */
    public interface AuthHelperFragmentSubcomponent extends AndroidInjector<AuthHelperFragment> {

        abstract class Builder extends AndroidInjector.Builder<AuthHelperFragment> {
        }
    }
}
