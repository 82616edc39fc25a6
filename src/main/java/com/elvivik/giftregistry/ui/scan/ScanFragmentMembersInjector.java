/*
 * Three setters write into a ScanFragment: a FragmentNavigator into
 * childNavigationFragmentManager, a LifecycleLoggingObserver into loggingObserver and a
 * ScanPresenter2 into presenter. None reads another field, so their order does not matter.
 */
package com.elvivik.giftregistry.ui.scan;

import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;

public final class ScanFragmentMembersInjector {
    /**
     * injectNavigator fills childNavigationFragmentManager, not a field named navigator.
     */
    public static void injectNavigator(ScanFragment instance, FragmentNavigator childNavigator) {
        instance.childNavigationFragmentManager = childNavigator;
    }

    public static void injectLifecycleObserver(ScanFragment instance, LifecycleLoggingObserver loggingObserver) {
        instance.loggingObserver = loggingObserver;
    }

    public static void injectPresenter(ScanFragment instance, ScanPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
