/*
 * Binds an event-details feed item and a click handler onto a card with a date text, an action
 * button, an icon image and a details text. Each setter stores its value, sets a bit in
 * mDirtyFlags and schedules a rebind. executeBindings later takes a snapshot of those bits, clears
 * them and pushes only the affected values into the views. Bit 0x4 marks a full refresh and is set
 * by invalidateAll from the constructor, so the first pass binds everything. The view fields come
 * from HomeEventDetailsCellBinding and are filled from the mapped bindings array.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class GiftActionCellBinding extends HomeEventDetailsCellBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x4. After that
     * each bit has one source: 0x1 the click handler, 0x2 the feed item and 0x4 a full refresh.
     */
    private long mDirtyFlags = -1L;
    private final CardView cardView;

    public GiftActionCellBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the five tagged views under root into an array whose slots feed the
        // constructor below. sViewsWithIds is null, so no view is looked up by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GiftActionCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (Button) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );

        // Clears the tag each view carried for mapping; the root keeps its link to this binding
        // through setRootTag.
        this.dateText.setTag(null);
        this.actionButton.setTag(null);
        this.iconImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.detailsText.setTag(null);

        setRootTag(root);

        // Marks everything dirty so the first executeBindings pass fills every view, even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. Nothing is lost,
            // because 0x4 is inside both masks tested in executeBindings.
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
        // Returns false for every id, since no observable fields are registered (local field count
        // 0).
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 97: {
                setClickListener((View.OnClickListener) variable);
                return true;
            }
            case 127: {
                setFeedItem((com.elvivik.giftregistry.ui.registry.home.feed.EventDetailsCell.ViewModel) variable);
                return true;
            }
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for the same id that setVariable maps to this setter.
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    public void setFeedItem(com.elvivik.giftregistry.ui.registry.home.feed.EventDetailsCell.ViewModel feedItem) {
        this.eventDetails = feedItem;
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
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }

        View.OnClickListener clickHandler = this.clickHandler;
        com.elvivik.giftregistry.ui.registry.home.feed.EventDetailsCell.ViewModel eventDetails = this.eventDetails;
        int detailsCtaText = 0;

        // bit 0: click handler changed, bit 1: event details changed
        long clickHandlerDirtyFlags = 0x5L & dirtyFlags;
        // Example: after only setFeedItem, dirtyFlags is 0x2, so this mask gives 0x2 and the views
        // are rebound. Meanwhile 0x5 & 0x2 is 0, so the button listener is left alone.
        long detailsDirtyFlags = dirtyFlags & 0x6L;
        com.elvivik.giftregistry.binding.ResourceText detailsDescriptionText;
        String detailsImageUrl;
        com.elvivik.giftregistry.binding.ResourceText detailsTitle;

        if (detailsDirtyFlags != 0) {
            Integer detailsCtaTextBoxed;
            if (eventDetails != null) {
                detailsCtaTextBoxed = eventDetails.getCtaText();
                detailsDescriptionText = eventDetails.getDescriptionText();
                detailsImageUrl = eventDetails.getImageUrl();
                detailsTitle = eventDetails.getTitle();
            } else {
                detailsCtaTextBoxed = null;
                detailsDescriptionText = null;
                detailsImageUrl = null;
                detailsTitle = null;
            }
            // safeUnbox turns a null getCtaText result into 0 instead of throwing
            // NullPointerException.
            detailsCtaText = ViewDataBinding.safeUnbox(detailsCtaTextBoxed);
        } else {
            detailsDescriptionText = null;
            detailsImageUrl = null;
            detailsTitle = null;
        }

        if (detailsDirtyFlags != 0) {
            // The description goes to dateText and the title to detailsText. setTextOrEmpty is
            // handed a ResourceText that may be null.
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.dateText, detailsDescriptionText);
            // The int overload of TextView.setText treats the value as a string resource id.
            this.actionButton.setText(detailsCtaText);
            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.iconImage, detailsImageUrl, (Boolean) null, (Integer) null);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.detailsText, detailsTitle);
        }
        if (clickHandlerDirtyFlags != 0) {
            this.actionButton.setOnClickListener(clickHandler);
        }
    }
}
