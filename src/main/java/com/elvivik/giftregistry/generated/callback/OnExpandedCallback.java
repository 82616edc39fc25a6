package com.elvivik.giftregistry.generated.callback;

import com.elvivik.giftregistry.view.expandable.ExpandableView;

/** Passes an expand or collapse on to the binding with the id of the listener that saw it. */
public final class OnExpandedCallback implements ExpandableView.ExpandListener {
    private final Listener listener;
    private final int sourceId;

    public OnExpandedCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onExpandedChanged(boolean callbackArg_0) {
        listener.onExpandedChanged(sourceId, callbackArg_0);
    }

    public interface Listener {
        void onExpandedChanged(int sourceId, boolean callbackArg_0);
    }
}
