package com.elvivik.giftregistry.generated.callback;

import android.view.View;

/** Passes a view click on to the binding with the id of the listener that saw it. */
public final class OnItemClickCallback implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public OnItemClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        listener.onItemClicked(sourceId, callbackArg_0);
    }

    public interface Listener {
        void onItemClicked(int sourceId, View callbackArg_0);
    }
}
