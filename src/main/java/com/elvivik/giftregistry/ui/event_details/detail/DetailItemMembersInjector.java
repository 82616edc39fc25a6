/*
 * Gives an AddressDetailFragment its CityValidator by assigning the cityFieldValidator field;
 * nothing else changes.
 */
package com.elvivik.giftregistry.ui.event_details.detail;

import com.elvivik.giftregistry.validation.CityValidator;

public final class DetailItemMembersInjector {
  public static void injectPresenter(AddressDetailFragment instance, CityValidator validator) {
    instance.cityFieldValidator = validator;
  }
}
