/*
 * Fills the two dependency fields of a GreetingCardPresenter, a registry detail store and a guest
 * provider, by plain assignment with no checks.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;

public final class FeedCardMembersInjector {
    public FeedCardMembersInjector() { }

    /**
     * The store goes into registryDetailProvider, and calling this again replaces the earlier
     * value.
     */
    public static void injectRepository(GreetingCardPresenter instance, RegistryDetailStore registryDetailProvider) {
        instance.registryDetailProvider = registryDetailProvider;
    }

    public static void injectGuestProvider(GreetingCardPresenter instance, GuestProvider guestProvider) {
        instance.guestProvider = guestProvider;
    }
}
