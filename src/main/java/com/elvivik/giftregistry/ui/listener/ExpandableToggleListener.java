/*
 * Binds a fixed position to an ExpandableView.ExpandListener, so each expand or collapse change
 * reaches ExpandedCallback with the position captured at construction and the new expanded state.
 */
package com.elvivik.giftregistry.ui.listener;

import com.elvivik.giftregistry.view.expandable.ExpandableView;

public final class ExpandableToggleListener implements ExpandableView.ExpandListener {
    final ExpandedCallback listener;
    final int position;

    public ExpandableToggleListener(final ExpandedCallback listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override public void onExpandedChanged(final boolean isExpanded) {
        this.listener.onExpandedChanged(this.position, isExpanded);
    }

    public interface ExpandedCallback {
        void onExpandedChanged(int position, boolean isExpanded);
    }
}
