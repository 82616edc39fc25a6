/*
 * Binds a gifts-status feed item onto a card: the message goes to the title, the quantity to the
 * subtitle and the background tint to the card. The click listener is set on the card itself.
 * Setters store the value, set a dirty bit and schedule a rebind. executeBindings takes a snapshot
 * of the bits, clears them and updates only the views whose bits are set. Bit 0x1 is the click
 * listener, 0x2 the feed item and 0x4 a full refresh.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.NoAscentDescentTextView;

public class GiftIconCellBinding extends GiftCellBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {

        // The icon view has no binding tag, so mapBindings finds it by its id and puts it in slot
        // 3. It is never set in executeBindings.
        sViewsWithIds.put(R.id.icon, 3);
    }
    // views
    private final CardView cardView;
    private long mDirtyFlags = -1L;

    public GiftIconCellBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the card at 0, subtitle at 1, title at 2 and the icon at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GiftIconCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (NoAscentDescentTextView) bindings[1]
        );

        this.cardView = (CardView) bindings[0];
        // Only tagged views have their tags cleared; the icon, found by id, is skipped.
        this.cardView.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks in executeBindings, so this single bit makes the next pass
            // rebind the card contents and the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes never mark
        // this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 97: {
                setClickListener((View.OnClickListener) variable);
                return true;
            }
            case 127: {
                setFeedItem((com.elvivik.giftregistry.ui.registry.home.feed.GiftsStatusFeedItem.ViewModel) variable);
                return true;
            }
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    public void setFeedItem(com.elvivik.giftregistry.ui.registry.home.feed.GiftsStatusFeedItem.ViewModel feedItem) {
        this.feedItem = feedItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        com.elvivik.giftregistry.ui.registry.home.feed.GiftsStatusFeedItem.ViewModel feedItem = this.feedItem;

        int feedItemBackgroundTint = 0;
        long clickListenerDirtyFlags = 0x5L & dirtyFlags;
        com.elvivik.giftregistry.binding.Resolvable feedItemMessage = null;
        long feedItemDirtyFlags = dirtyFlags & 0x6L;
        com.elvivik.giftregistry.binding.ResourceText feedItemQuantity;

        // With a null feed item the tint stays 0 and message and quantity stay null. The card is
        // then rebound to tint 0 and empty texts instead of keeping old values.
        if (feedItemDirtyFlags != 0 && feedItem != null) {
            feedItemMessage = feedItem.getMessage();
            feedItemQuantity = feedItem.getQuantity();
            feedItemBackgroundTint = feedItem.getBackgroundTint();
        } else {
            feedItemQuantity = null;
        }
        if (feedItemDirtyFlags != 0) {
            com.elvivik.giftregistry.binding.ViewBindings.setBackgroundTint(cardView, Integer.valueOf(feedItemBackgroundTint));
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(title, feedItemMessage);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(subtitle, feedItemQuantity);
        }
        if (clickListenerDirtyFlags != 0) {
            // The listener goes on the whole card; a null listener replaces the previous one.
            cardView.setOnClickListener(clickListener);
        }
    }
}
