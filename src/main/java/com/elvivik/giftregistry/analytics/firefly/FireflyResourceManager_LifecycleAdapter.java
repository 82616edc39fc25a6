/*
 * Forwards ON_START to FireflyResourceManager.onStart and ON_STOP to onStop; every other event,
 * and the catch-all pass, does nothing.
 */
package com.elvivik.giftregistry.analytics.firefly;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class FireflyResourceManager_LifecycleAdapter implements GeneratedAdapter {
    final FireflyResourceManager mReceiver;

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger the method is called outright; with a logger it is called only when
            // the logger approves that method name for call type 1.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.mReceiver.onStart();
            }
        } else if (event != Lifecycle.Event.ON_STOP) {
        } else {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                this.mReceiver.onStop();
            }
        }
    }

    FireflyResourceManager_LifecycleAdapter(FireflyResourceManager receiver) {
        this.mReceiver = receiver;
    }
}
