/*
 * Forwards the ON_START, ON_STOP and ON_DESTROY lifecycle events to the AddItemPresenter method of
 * the same name and ignores any other event. If a MethodCallsLogger is present, each call runs
 * only when approveCall returns true for that name with call type 1.
 */
package com.elvivik.giftregistry.ui.add;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class AddItemPresenter_LifecycleAdapter implements GeneratedAdapter {
    final AddItemPresenter presenter;

    AddItemPresenter_LifecycleAdapter(AddItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing here handles ON_ANY, so that pass returns at once.
        if(onAny) {
            return;
        }
        if(event == Lifecycle.Event.ON_START) {
            if(!hasLogger || logger.approveCall("onStart", 1)) {
                this.presenter.onStart();
            }

            return;
        }

        if(event == Lifecycle.Event.ON_STOP) {
            if(!hasLogger || logger.approveCall("onStop", 1)) {
                this.presenter.onStop();
            }

            return;
        }

        // ON_DESTROY is forwarded here, unlike in the coordinator adapter, which handles only
        // start and stop.
        if(event == Lifecycle.Event.ON_DESTROY) {
            if(!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.presenter.onDestroy();
            }

            return;
        }

    }
}
