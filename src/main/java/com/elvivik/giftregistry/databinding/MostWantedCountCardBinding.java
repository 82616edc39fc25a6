/*
 * Binds a most-wanted model onto a card with title, subtitle and count texts, and puts the model's
 * click listener on the card. With only one variable, two dirty bits suffice: setMostWantedItem
 * sets 0x1 and invalidateAll sets 0x2. executeBindings rebinds all four targets when either bit is
 * set.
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
import com.elvivik.giftregistry.ui.registry.home.feed.MostWantedCardModel;

public class MostWantedCountCardBinding extends MostWantedCountCellBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The image has no binding tag, so it is found by id into slot 4; it is never bound below.
        sViewsWithIds.put(R.id.image, 4);
    }

    private long mDirtyFlags = -1L;
    private final CardView card;

    public MostWantedCountCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: card 0, subtitle 1, count 2, title 3 and the image at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MostWantedCountCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );

        this.title.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.subtitle.setTag(null);
        this.count.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 here plays the full-refresh role that 0x4 plays in the bindings with two
            // variables.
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
        // Unknown ids leave variableSet false. The cast in case 127 throws ClassCastException for
        // a value of another type.
        boolean variableSet = true;
        switch (variableId) {
            case 127: {
                setMostWantedItem((MostWantedCardModel) variable);
                break;
            }
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMostWantedItem(MostWantedCardModel mostWantedItem) {
        this.mostWantedItem = mostWantedItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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

        MostWantedCardModel mostWantedItem = this.mostWantedItem;
        String mostWantedItemSubtitleText = null;
        // Example: after setMostWantedItem, dirtyFlags is 0x1 and 0x3 & 0x1 is non-zero. After
        // invalidateAll it is 0x2, also non-zero. Only a zero snapshot skips the rebind.
        long mostWantedItemDirtyFlags = dirtyFlags & 0x3L;
        String mostWantedItemTitle;
        String mostWantedItemCount;
        View.OnClickListener mostWantedItemClickListener;

        if (mostWantedItemDirtyFlags != 0) {
            String mostWantedItemSubtitle;
            if (mostWantedItem != null) {
                mostWantedItemTitle = mostWantedItem.getTitle();
                mostWantedItemCount = mostWantedItem.getCount();
                mostWantedItemSubtitle = mostWantedItem.getSubtitle();
                mostWantedItemClickListener = mostWantedItem.getOnClickListener();
            } else {
                mostWantedItemTitle = null;
                mostWantedItemCount = null;
                mostWantedItemSubtitle = null;
                mostWantedItemClickListener = null;
            }
            // toString runs only when a subtitle is present, so a null subtitle binds null text
            // instead of throwing.
            if (mostWantedItemSubtitle != null) {
                mostWantedItemSubtitleText = mostWantedItemSubtitle.toString();
            }
        } else {
            // These defaults are never bound, because the bind step below is guarded by the same
            // mask.
            mostWantedItemTitle = null;
            mostWantedItemCount = null;
            mostWantedItemClickListener = null;
        }

        if (mostWantedItemDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.title, mostWantedItemTitle);
            // A null model clears the listener along with the three texts.
            this.card.setOnClickListener(mostWantedItemClickListener);
            TextViewBindingAdapter.setText(this.subtitle, mostWantedItemSubtitleText);
            TextViewBindingAdapter.setText(this.count, mostWantedItemCount);
        }
    }
}
