package com.elvivik.giftregistry.ui.common;

import android.support.v4.app.Fragment;

import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets only fields declared on BaseActivity. Injectors for subclasses shown here set only their
 * own fields. The component code calls the navigator and fragment-injector setters under more
 * than one name.
 */
public final class BaseActivityMembersInjector {
    public static void injectViewModelFactory(BaseActivity activity, FragmentNavigator fragmentNavigator) {
        activity.navigationFragmentManager = fragmentNavigator;
    }

    public static void injectVmf(BaseActivity activity, FragmentNavigator fragmentNavigator) {
        injectViewModelFactory(activity, fragmentNavigator);
    }

    /**
     * Typed to support-library Fragment, so only those fragments can be dispatched through it.
     */
    public static void injectFragmentInjector(BaseActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }

    public static void injectSupportFragmentInjector(BaseActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        injectFragmentInjector(activity, fragmentInjector);
    }

    public static void injectLifecycleObserver(BaseActivity activity, LifecycleLoggingObserver lifecycleLoggingObserver) {
        activity.loggingObserver = lifecycleLoggingObserver;
    }
}
