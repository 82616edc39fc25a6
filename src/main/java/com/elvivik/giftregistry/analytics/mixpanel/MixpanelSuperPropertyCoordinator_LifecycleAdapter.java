/*
 * Forwards lifecycle events to a MixpanelSuperPropertyCoordinator: ON_START reaches onStart and
 * ON_STOP reaches onStop, while the catch-all pass and all other events return without a call.
 */
package com.elvivik.giftregistry.analytics.mixpanel;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class MixpanelSuperPropertyCoordinator_LifecycleAdapter implements GeneratedAdapter {
    final MixpanelSuperPropertyCoordinator mReceiver;

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.mReceiver.onStart();
            }
        } else if (event != Lifecycle.Event.ON_STOP) {
        } else {
            // Reached only for ON_STOP, because the empty branch above swallows every event that
            // is neither ON_START nor ON_STOP; the logger gates this call just as it gates
            // onStart.
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                this.mReceiver.onStop();
            }
        }
    }

    MixpanelSuperPropertyCoordinator_LifecycleAdapter(MixpanelSuperPropertyCoordinator receiver) {
        this.mReceiver = receiver;
    }
}
