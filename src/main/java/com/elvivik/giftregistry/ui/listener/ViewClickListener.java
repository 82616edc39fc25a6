/*
 * Turns a View click into an ItemClickCallback call carrying the position fixed at construction
 * plus the clicked View, letting one callback serve many items.
 */
package com.elvivik.giftregistry.ui.listener;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    final ItemClickCallback callback;
    final int position;

    public ViewClickListener(final ItemClickCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override public void onClick(final View view) {
        this.callback.onItemClicked(this.position, view);
    }

    public interface ItemClickCallback {
        void onItemClicked(int position, View view);
    }
}
