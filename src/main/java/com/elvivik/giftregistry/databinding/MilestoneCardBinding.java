/*
 * Binds a milestone model and a count onto a card. The model supplies the title, subtitle, icon
 * URL and the card's click listener, and the count selects a drawable for the image. A fixed
 * accessibility description from a string resource is set on a full refresh. Each setter sets its
 * own dirty bit (0x1 model, 0x2 count) and schedules a rebind, with 0x4 standing for a full
 * refresh. executeBindings takes a snapshot of the bits, clears them and updates only the views
 * tied to them.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.home.feed.MilestoneCardModel;

public class MilestoneCardBinding extends MilestoneCellBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final CardView card;
    private final ImageView image;

    public MilestoneCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five tagged slots: card 0, image 1, icon 2, subtitle 3, title 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MilestoneCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );

        this.title.setTag(null);
        this.icon.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.subtitle.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both the 0x5 and 0x6 masks and is tested alone for the accessibility text,
            // so this one bit rebinds every view.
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 127: {
                setMilestoneItem((MilestoneCardModel) variable);
                return true;
            }
            case 188: {
                // The Integer is unboxed when passed to setCount(int).
                setCount((java.lang.Integer) variable);
                return true;
            }
            default:
                return false;
        }
    }

    public void setMilestoneItem(MilestoneCardModel milestoneItem) {
        this.milestoneItem = milestoneItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    /**
     * count is a primitive, so before the first call it is 0 and the first pass passes 0 to
     * selectDrawable.
     */
    public void setCount(int count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MilestoneCardModel milestoneItem = this.milestoneItem;
        int count = this.count;
        // Example: setCount alone leaves dirtyFlags 0x2, so this mask is 0 and the model views are
        // untouched. 0x6 & 0x2 is non-zero, so only the image is rebound.
        long milestoneItemDirtyFlags = 0x5L & dirtyFlags;
        String milestoneItemImageUrl;
        String milestoneItemTitle;
        String milestoneItemSubtitle;
        View.OnClickListener milestoneItemClickListener;

        if (milestoneItemDirtyFlags != 0 && milestoneItem != null) {
            milestoneItemImageUrl = milestoneItem.getImageUrl();
            milestoneItemTitle = milestoneItem.getTitle();
            milestoneItemSubtitle = milestoneItem.getSubtitle();
            milestoneItemClickListener = milestoneItem.getClickListener();
        } else {
            // With a null model but a dirty flag, the texts and icon are cleared and the card's
            // click listener is removed.
            milestoneItemClickListener = null;
            milestoneItemImageUrl = null;
            milestoneItemTitle = null;
            milestoneItemSubtitle = null;
        }
        long countDirtyFlags = 0x6L & dirtyFlags;

        if (milestoneItemDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.title, milestoneItemTitle);
            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.icon, milestoneItemImageUrl, (Boolean) null, (Integer) null);
            this.card.setOnClickListener(milestoneItemClickListener);
            TextViewBindingAdapter.setText(this.subtitle, milestoneItemSubtitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Resolved from resources only on a full refresh, since it depends on neither
            // variable.
            com.elvivik.giftregistry.binding.ViewBindings.setAccessibilityDescription(this.card, this.card.getResources().getString(R.string.home_feed_activate_confetti));
        }
        if (countDirtyFlags != 0) {
            // Both count changes and full refreshes reach this call, which receives the raw count.
            com.elvivik.giftregistry.binding.ImageBindings.selectDrawable(this.image, count);
        }
    }
}
