/*
 * Relays lifecycle events to a LifecycleListener: ON_START becomes onMoveToForeground and ON_STOP
 * becomes onMoveToBackground, while every other event is ignored.
 */
package com.elvivik.firefly.sdk.utility;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class LifecycleListener_LifecycleAdapter implements GeneratedAdapter {
  final LifecycleListener mReceiver;

  LifecycleListener_LifecycleAdapter(LifecycleListener receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The catch-all pass has nothing to deliver here, so it returns before the event is examined.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With no logger the call is made outright; otherwise it runs only if the logger approves
      // this method name for call type 1.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        this.mReceiver.onMoveToForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
        this.mReceiver.onMoveToBackground();
      }
      return;
    }
  }
}
