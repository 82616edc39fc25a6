/*
 * Fills an OnboardingActivity's presenter and container fields through two independent static
 * setters, and each one overwrites only its own field, so the call order does not matter.
 */
package com.elvivik.giftregistry.ui.onboarding;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class OnboardingActivityMembersInjector {
  public static void injectPrimaryDependency(OnboardingActivity instance,
      OnboardingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSecondaryDependency(OnboardingActivity instance,
      BindingFactory container) {
    instance.container = container;
  }
}
