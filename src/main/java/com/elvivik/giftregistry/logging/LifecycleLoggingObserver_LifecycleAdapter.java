/*
 * Forwards lifecycle events to LifecycleLoggingObserver.onLifecycleEvent through the Android
 * lifecycle GeneratedAdapter hook. callMethods acts only on the onAnyCalled pass, and a supplied
 * MethodCallsLogger can veto the call.
 */
package com.elvivik.giftregistry.logging;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class LifecycleLoggingObserver_LifecycleAdapter implements GeneratedAdapter {

    final LifecycleLoggingObserver mReceiver;

    LifecycleLoggingObserver_LifecycleAdapter(LifecycleLoggingObserver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner,  Lifecycle.Event event,  boolean onAnyCalled,
                                    MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAnyCalled) {
            // Without a logger the call always proceeds.
            if (!hasLogger || logger.approveCall("onLifecycleEvent", 4)) {
                mReceiver.onLifecycleEvent(owner, event);
            }
            return;
        }
    }
}
