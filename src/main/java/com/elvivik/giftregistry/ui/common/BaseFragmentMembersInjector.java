package com.elvivik.giftregistry.ui.common;

import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;

/**
 * Sets the two BaseFragment fields. Unlike the activity version, there is no fragment injector
 * field.
 */
public final class BaseFragmentMembersInjector {
    public static void injectFragmentNavigator(BaseFragment fragment, FragmentNavigator fragmentNavigator) {
        fragment.childNavigationFragmentManager = fragmentNavigator;
    }

    public static void injectLifecycleLoggingObserver(BaseFragment fragment, LifecycleLoggingObserver lifecycleLoggingObserver) {
        fragment.loggingObserver = lifecycleLoggingObserver;
    }
}
