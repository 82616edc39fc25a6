/*
 * Two static setters that give a CoRegistrantFragment its validators: a TextValidator into
 * nameFieldValidator and a RegistrantEmailValidator into emailValidator.
 */
package com.elvivik.giftregistry.ui.event_details.detail;

import com.elvivik.giftregistry.validation.RegistrantEmailValidator;
import com.elvivik.giftregistry.validation.TextValidator;

public final class DetailFragmentMembersInjector {
  public static void injectPresenter(CoRegistrantFragment instance, TextValidator validator) {
    instance.nameFieldValidator = validator;
  }

  /**
   * Despite its name, this sets a validator, not a view model.
   */
  public static void injectViewModel(
      CoRegistrantFragment instance, RegistrantEmailValidator validator) {
    instance.emailValidator = validator;
  }
}
