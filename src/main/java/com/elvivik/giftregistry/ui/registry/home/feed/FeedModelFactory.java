/*
 * Dagger factory with no dependencies whose get builds a new FeedPositionRelay each time it is
 * called.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import dagger.internal.Factory;

public final class FeedModelFactory implements Factory<FeedPositionRelay> {
    /**
     * One shared factory is enough because it holds no state. create always returns this instance,
     * but get never reuses a relay.
     */
    private static final FeedModelFactory INSTANCE = new FeedModelFactory();

    @Override
    public FeedPositionRelay get() {
        return provide();
    }

    public FeedPositionRelay provide() {
        return newInstance();
    }

    public static FeedModelFactory create() {
        return INSTANCE;
    }

    public static FeedPositionRelay newInstance() {
        return new FeedPositionRelay();
    }
}
