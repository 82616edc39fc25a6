package com.elvivik.giftregistry.ui.common;

import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;

/**
 * Sets the two BaseFragment fields. Unlike the activity version, there is no fragment injector
 * field. The component code calls the navigator setter under more than one name.
 */
public final class BaseFragmentMembersInjector {
    public static void injectViewModelFactory(BaseFragment fragment, FragmentNavigator fragmentNavigator) {
        fragment.childNavigationFragmentManager = fragmentNavigator;
    }

    public static void injectNavigator(BaseFragment fragment, FragmentNavigator fragmentNavigator) {
        injectViewModelFactory(fragment, fragmentNavigator);
    }

    public static void injectVmf(BaseFragment fragment, FragmentNavigator fragmentNavigator) {
        injectViewModelFactory(fragment, fragmentNavigator);
    }

    public static void injectLifecycleObserver(BaseFragment fragment, LifecycleLoggingObserver lifecycleLoggingObserver) {
        fragment.loggingObserver = lifecycleLoggingObserver;
    }
}
