/*
 * Writes the given LoginPromptPresenter into a LoginPromptDialogFragment's presenter field, with
 * no null check.
 */
package com.elvivik.giftregistry.ui.login_prompt;

public final class LoginPromptDialogFragmentMembersInjector {
  public static void injectMembers(LoginPromptDialogFragment instance, LoginPromptPresenter presenter) {
    instance.presenter = presenter;
  }
}
