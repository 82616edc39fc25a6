/*
 * Declares the Dagger subcomponent that injects an EventDetailsActivity; the abstract outer class
 * holds nothing else.
 */
package com.elvivik.giftregistry.ui.event_details.injection;

import com.elvivik.giftregistry.ui.event_details.EventDetailsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class EventDetailsActivityModule {

    @Subcomponent
    public interface EventDetailsActivitySubcomponent extends AndroidInjector<EventDetailsActivity> {

        /**
         * The builder takes the activity instance through AndroidInjector.Builder before build.
         */
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<EventDetailsActivity> {}
    }
}
