/*
 * Declares an AndroidInjector subtype for OnboardingActivity, whose nested Builder is implicitly
 * public and static inside the interface.
 */
package com.elvivik.giftregistry.ui.onboarding.di;

import com.elvivik.giftregistry.ui.onboarding.OnboardingActivity;

import dagger.android.AndroidInjector;

public abstract class OnboardingActivityModule {

    public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
        abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> {
        }
    }
}
