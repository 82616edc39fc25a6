/*
 * Binds a CardViewModel2 feed item to a card that holds a progress bar and text views, storing the
 * item in the inherited mViewModel. setFeedItem sets bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings refreshes all four bound views when either bit is
 * set. Two more views are located by id only and receive no data here.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

import com.elvivik.GuestRegistry.R;

public class FeedCardBinding extends com.elvivik.giftregistry.databinding.HomeChecklistProgressBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no bound expression are found by id: background_circle goes to slot 4 and
        // complete_text to slot 5, after the bound slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_circle, 4);
        sViewsWithIds.put(R.id.complete_text, 5);
    }
    // views
    private final android.support.v7.widget.CardView mboundView0;

    public FeedCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the parent's views as follows: 4 and 5 are the id-located views, 1 is
        // percent, 2 is progressBar and 3 is count. Slot 0 is the card root, kept in this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only the four bound views have their tags cleared; the id-located views are left as they
        // are.
        this.percent.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.count.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (127 == variableId) {
            setFeedItem((com.elvivik.giftregistry.ui.registry.home.feed.CardViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedItem(com.elvivik.giftregistry.ui.registry.home.feed.CardViewModel2 FeedItem) {
        this.mViewModel = FeedItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvivik.giftregistry.ui.registry.home.feed.CardViewModel2 FeedItem = mViewModel;
        java.lang.String feedItemTitleString = null;
        android.view.View.OnClickListener feedItemClickListener = null;
        int feedItemPercent = 0;
        java.lang.String feedItemPercentTextString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the card gets null texts, no click listener and a progress of
                // 0.
                if (FeedItem != null) {
                    // read feedItem.title
                    feedItemTitleString = FeedItem.getTitle();
                    // read feedItem.clickListener
                    feedItemClickListener = FeedItem.getClickListener();
                    // read feedItem.percentText
                    feedItemPercentTextString = FeedItem.getPercentText();
                    // read feedItem.percent
                    feedItemPercent = FeedItem.getPercent();
                }

                // The title text goes to the percent view, the percent number to the progress
                // bar's secondary progress, and the percent text to the count view.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.percent, feedItemTitleString);
                this.mboundView0.setOnClickListener(feedItemClickListener);
                this.progressBar.setSecondaryProgress(feedItemPercent);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.count, feedItemPercentTextString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedItem
        flag 1 (0x2L): null
        flag mapping end*/
}
