/*
 * Declares the Dagger subcomponent that injects a DeepLinkHandlerActivity; the abstract outer
 * class has no members besides this nested interface.
 */
package com.elvivik.giftregistry.ui.deeplink.injection;

import com.elvivik.giftregistry.ui.deeplink.DeepLinkHandlerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

public abstract class DeepLinkHandlerActivityModule {

    @Subcomponent
    public interface DeepLinkHandlerActivitySubcomponent extends AndroidInjector<DeepLinkHandlerActivity> {

        /**
         * Inherited from AndroidInjector.Builder, this builder takes the activity instance before
         * build is called.
         */
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<DeepLinkHandlerActivity> { }
    }
}
