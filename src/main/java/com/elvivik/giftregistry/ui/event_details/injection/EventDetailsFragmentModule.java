/*
 * Declares the Dagger subcomponent that injects an EventDetailsFragment; the abstract outer class
 * holds nothing else.
 */
package com.elvivik.giftregistry.ui.event_details.injection;

import com.elvivik.giftregistry.ui.event_details.EventDetailsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class EventDetailsFragmentModule {

    @Subcomponent
    public interface EventDetailsFragmentSubcomponent extends AndroidInjector<EventDetailsFragment> {

        /**
         * The builder takes the fragment instance through AndroidInjector.Builder before build.
         */
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<EventDetailsFragment> {}
    }
}
