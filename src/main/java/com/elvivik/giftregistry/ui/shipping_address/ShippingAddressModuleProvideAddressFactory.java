/*
 * Supplies ShippingAddressPresenter objects: get and provideAddress both call createAddress, which
 * builds a new presenter each time, while create returns the one static INSTANCE of the factory.
 * So two calls on this factory never return the same presenter object.
 */
package com.elvivik.giftregistry.ui.shipping_address;

import dagger.internal.Factory;

public final class ShippingAddressModuleProvideAddressFactory implements Factory {
    private static final ShippingAddressModuleProvideAddressFactory INSTANCE = new ShippingAddressModuleProvideAddressFactory();

    @Override
    public Object get() {
        return provideAddress();
    }

    public ShippingAddressPresenter provideAddress() {
        return createAddress();
    }

    public static ShippingAddressPresenter createAddress() {
        return new ShippingAddressPresenter();
    }

    public static ShippingAddressModuleProvideAddressFactory create() {
        return INSTANCE;
    }
}
