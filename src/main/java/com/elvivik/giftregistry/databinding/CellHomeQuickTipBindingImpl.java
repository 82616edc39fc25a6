/*
 * Binds a QuickTipCell.ViewModel's title, description and image onto the quick-tip card and routes
 * card clicks to a QuickTipCell. The item variable drives the text and image, while the
 * QuickTipCell is read only at click time through the OnItemClickCallback, so changing it redraws
 * nothing. Bits in mDirtyFlags record which variable changed, and executeBindings consumes them.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.generated.callback.OnItemClickCallback;
import com.elvivik.giftregistry.ui.registry.home.feed.QuickTipCell;

public class CellHomeQuickTipBindingImpl extends CellHomeQuickTipBinding implements OnItemClickCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    /**
     * One listener instance, created in the constructor with source id 1, is attached to the card
     * and forwards clicks to onItemClicked.
     */
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 means the item changed, 2 the QuickTipCell changed, 4 a full rebind; the
     * constructor's invalidateAll replaces -1 with 4.
     */
    private long mDirtyFlags = -1;

    public CellHomeQuickTipBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CellHomeQuickTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 0 card, 1 icon, 2 subtitle, 3 title.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll requests the first pass, and that pass attaches it to the
        // card.
        this.clickListener = new OnItemClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (127 == variableId) {
            setViewModelItem((QuickTipCell.ViewModel) variable);
        } else if (23 == variableId) {
            setViewModel((QuickTipCell) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModelItem(QuickTipCell.ViewModel viewModelItem) {
        this.viewModelItem = viewModelItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    public void setViewModel(QuickTipCell viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 appears in neither binding mask, so this change schedules a pass that updates
            // no view; clicks still see the new value because they read the field directly.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelItemImageUrl;
        ResourceText viewModelItemDescriptionText;
        ResourceText viewModelItemTitle;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuickTipCell.ViewModel viewModelItem = this.viewModelItem;
        QuickTipCell viewModel = this.viewModel;
        // Mask 5 covers item changes (1) and full rebinds (4): flags 1 give 1, flags 2 give 0, and
        // flags 4 give 4.
        long itemFlags = 5 & dirtyFlags;
        if (itemFlags != 0) {
            if (viewModelItem != null) {
                viewModelItemDescriptionText = viewModelItem.getDescriptionText();
                viewModelItemImageUrl = viewModelItem.getImageUrl();
                viewModelItemTitle = viewModelItem.getTitle();
            } else {
                viewModelItemTitle = null;
                viewModelItemDescriptionText = null;
                viewModelItemImageUrl = null;
            }
            if (itemFlags != 0) {
                // The item's description text goes into the title view and its title into the
                // subtitle view, with null passed for each when the item is absent.
                TextBindings.setTextOrEmpty(this.title, viewModelItemDescriptionText);
                ImageBindings.loadImage(this.icon, viewModelItemImageUrl, (Boolean) null, (Integer) null);
                TextBindings.setTextOrEmpty(this.subtitle, viewModelItemTitle);
            }
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 4) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        QuickTipCell viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        // A click made while no QuickTipCell is set is dropped.
        if (viewModelNotNull) {
            viewModel.onQuickTipClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
