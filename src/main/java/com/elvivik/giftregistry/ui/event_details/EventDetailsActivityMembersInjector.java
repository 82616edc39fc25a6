/*
 * Stores the BindingFactory passed to injectAnalytics in an EventDetailsActivity's container
 * field, by plain assignment.
 */
package com.elvivik.giftregistry.ui.event_details;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class EventDetailsActivityMembersInjector {
  public static void injectAnalytics(EventDetailsActivity instance, BindingFactory analytics) {
    instance.container = analytics;
  }
}
