/*
 * Turns the BitmapProcessorImpl from its provider into the BitmapProcessor returned by
 * CoreModule.provideConverter. The provider-taking static resolves the implementation, and the
 * value-taking static calls the module and rejects null.
 */
package com.elvivik.giftregistry.di.module;

import com.elvivik.giftregistry.bitmap.BitmapProcessor;
import com.elvivik.giftregistry.bitmap.BitmapProcessorImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryProvider implements Factory<BitmapProcessor> {
    private CoreModule module;

    private Provider<BitmapProcessorImpl> processorProvider;

    public RepositoryProvider(CoreModule module, Provider<BitmapProcessorImpl> processorProvider) {
        this.module = module;
        this.processorProvider = processorProvider;
    }

    @Override
    public BitmapProcessor get() {
        return provide();
    }

    public BitmapProcessor provide() {
        return provideRepository(module, processorProvider);
    }

    public static BitmapProcessor provideRepository(CoreModule module, Provider<BitmapProcessorImpl> processorProvider) {
        // The BitmapProcessorImpl is obtained on every call, so each get() passes whatever
        // instance the provider yields at that moment.
        return requireRepository(module, processorProvider.get());
    }

    public static BitmapProcessor requireRepository(CoreModule module, BitmapProcessorImpl processor) {
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideConverter(processor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
