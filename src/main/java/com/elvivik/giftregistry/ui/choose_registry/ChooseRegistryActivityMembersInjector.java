package com.elvivik.giftregistry.ui.choose_registry;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class ChooseRegistryActivityMembersInjector {
    /**
     * Direct field write, so container must stay visible within the package. The value is
     * stored exactly as given.
     */
    public static void injectBindingFactory(ChooseRegistryActivity activity, BindingFactory bindingFactory) {
        activity.container = bindingFactory;
    }
}
