/*
 * Assigns an EventDetailPresenter to an EventDetailsFragment's presenter field by direct reference
 * assignment.
 */
package com.elvivik.giftregistry.ui.event_details;

public final class EventDetailsFragmentMembersInjector {
  public static void injectViewModelFactory(
      EventDetailsFragment instance, EventDetailPresenter viewModelFactory) {
    instance.presenter = viewModelFactory;
  }
}
