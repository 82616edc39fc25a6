/*
 * Two independent setters fill a ScanContainerActivity, putting a ScanPresenter in its presenter
 * field and a BindingFactory in its container field, and they can run in any order.
 */
package com.elvivik.giftregistry.ui.scan;

import com.elvivik.giftregistry.ui.binding.BindingFactory;

public final class ScanContainerActivityMembersInjector {
    public static void injectNavigator(ScanContainerActivity instance, ScanPresenter navigator) {
        instance.presenter = navigator;
    }

    public static void injectDispatcher(ScanContainerActivity instance, BindingFactory dispatcher) {
        instance.container = dispatcher;
    }
}
