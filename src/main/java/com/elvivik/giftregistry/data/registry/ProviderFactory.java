/*
 * Factory for RegistryItemManager with one shared, stateless INSTANCE. get(), create() and
 * newInstance() all end in the no-argument constructor, so each call returns a new manager.
 */
package com.elvivik.giftregistry.data.registry;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<RegistryItemManager> {
    private static final ProviderFactory INSTANCE = new ProviderFactory();

    @Override
    public RegistryItemManager get() {
        return create();
    }

    public RegistryItemManager create() {
        return newInstance();
    }

    public static RegistryItemManager newInstance() {
        return new RegistryItemManager();
    }

    public static ProviderFactory getInstance() {
        return INSTANCE;
    }
}
