/*
 * Forwards Android lifecycle events to a CarnivalUserAttributeCoordinator. ON_START calls its
 * onStart, ON_STOP calls its onStop, and every other event does nothing. When a MethodCallsLogger
 * is passed in, each call happens only if approveCall returns true for that method name with call
 * type 1.
 */
package com.elvivik.giftregistry.notifications;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class CarnivalUserAttributeCoordinator_LifecycleAdapter implements GeneratedAdapter {
    final CarnivalUserAttributeCoordinator coordinator;

    CarnivalUserAttributeCoordinator_LifecycleAdapter(final CarnivalUserAttributeCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void callMethods(final LifecycleOwner owner, final Lifecycle.Event event, final boolean onAny, final MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // The ON_ANY pass is skipped because the coordinator has no handler for it.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                coordinator.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                coordinator.onStop();
            }
        }
    }
}
