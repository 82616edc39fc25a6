/*
 * Sets a StoreFinderContainerActivity's container field to the given BindingFactory; no presenter
 * is set here.
 */
package com.elvivik.giftregistry.ui.storefinder;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class StoreFinderContainerActivityMembersInjector {
    public static void injectDispatcher(StoreFinderContainerActivity instance, BindingFactory dispatcher) {
        instance.container = dispatcher;
    }
}
