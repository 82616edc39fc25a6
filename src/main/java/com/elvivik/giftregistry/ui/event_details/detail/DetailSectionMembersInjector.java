/*
 * Gives an EventNameFragment its TextValidator by assigning the nameFieldValidator field; nothing
 * else changes.
 */
package com.elvivik.giftregistry.ui.event_details.detail;

import com.elvivik.giftregistry.validation.TextValidator;

public final class DetailSectionMembersInjector {
  public static void injectPresenter(EventNameFragment instance, TextValidator validator) {
    instance.nameFieldValidator = validator;
  }
}
