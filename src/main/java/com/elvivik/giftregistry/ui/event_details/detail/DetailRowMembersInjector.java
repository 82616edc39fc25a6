/*
 * Gives a NameEntryFragment its LengthValidator by assigning the lengthValidator field; nothing
 * else changes.
 */
package com.elvivik.giftregistry.ui.event_details.detail;

import com.elvivik.giftregistry.validation.LengthValidator;

public final class DetailRowMembersInjector {
  public static void injectPresenter(NameEntryFragment instance, LengthValidator validator) {
    instance.lengthValidator = validator;
  }
}
