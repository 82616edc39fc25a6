/*
 * Assigns an AddressRepository straight to a SaveAddressJob's guestInteractor field, so that field
 * cannot be private.
 */
package com.elvivik.giftregistry.data.job;

import com.elvivik.giftregistry.data.interactor.AddressRepository;

public final class ExpiryJobInjector {
    public static void injectSyncManager(SaveAddressJob instance, AddressRepository addressRepository) {
        instance.guestInteractor = addressRepository;
    }
}
