/*
 * Gives a NameFragment its LengthValidator by assigning the lengthValidator field; nothing else
 * changes.
 */
package com.elvivik.giftregistry.ui.event_details.detail;

import com.elvivik.giftregistry.validation.LengthValidator;

public final class DetailHeaderMembersInjector {
  public static void injectPresenter(NameFragment instance, LengthValidator validator) {
    instance.lengthValidator = validator;
  }
}
