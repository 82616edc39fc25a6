/*
 * Stateless factory shared through one static INSTANCE, which every create() call returns; since
 * the factory holds no fields, sharing it does not change what it builds.
 */
package com.elvivik.giftregistry.auth.provider;

import dagger.internal.Factory;

public final class AuthModule_Factory implements Factory {
    private static final AuthModule_Factory INSTANCE = new AuthModule_Factory();

    public static AuthModule_Factory create() {
        return INSTANCE;
    }

    /**
     * Every call creates a new AuthFlowRelay, including calls through get().
     */
    public static AuthFlowRelay newInstance() {
        return new AuthFlowRelay();
    }

    @Override
    public Object get() {
        return provideAuthModule();
    }

    public AuthFlowRelay provideAuthModule() {
        return newInstance();
    }
}
