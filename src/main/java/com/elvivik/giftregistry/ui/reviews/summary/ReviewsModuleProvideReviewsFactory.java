/*
 * Builds a ReviewsRepository by calling getReviewInfo on a GramMapper with an ApiFactory taken
 * from a Provider. A call to get passes through the instance provideReviews to the static
 * overloads, which first resolve the provider and then delegate. Each call to get invokes
 * provider.get again and returns whatever getReviewInfo gives, with no caching.
 */
package com.elvivik.giftregistry.ui.reviews.summary;

import com.elvivik.gram.ApiFactory;
import com.elvivik.gram.service.ReviewsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewsModuleProvideReviewsFactory implements Factory {
    private GramMapper module;
    private Provider<ApiFactory> provider;

    public ReviewsModuleProvideReviewsFactory(GramMapper module, Provider<ApiFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideReviews();
    }

    public ReviewsRepository provideReviews() {
        return provideReviews(module, provider);
    }

    public static ReviewsRepository provideReviews(GramMapper instance, Provider<ApiFactory> provider) {
        return provideReviews(instance, provider.get());
    }

    public static ReviewsRepository provideReviews(GramMapper instance, ApiFactory apiFactory) {
        // A null result from getReviewInfo throws NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(instance.getReviewInfo(apiFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
