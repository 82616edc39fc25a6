/*
 * Binds a RecentlyPurchasedCellModel onto a cell of three views: a container, an icon and a label.
 * Setting the model records a dirty bit and asks for a rebind. executeBindings later takes and
 * clears the dirty bits under the lock, reads the model once, and pushes its content description,
 * click listener, image source and days-ago text into the views. A null model passes null for all
 * four.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.ui.registry.home.feed.RecentlyPurchasedCellModel;

public class CellHomeFeedItemBindingImpl extends CellHomeFeedItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final ImageView icon;
    private final TextView label;
    /**
     * Dirty bits: 1 means the view model changed and 2 means a full rebind was requested; the
     * initial -1 is replaced by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public CellHomeFeedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CellHomeFeedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the views even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        // Only id 127 is accepted, the same id setViewModel reports through notifyPropertyChanged;
        // any other id returns false so the caller knows nothing was applied.
        if (127 == variableId) {
            setViewModel((RecentlyPurchasedCellModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(RecentlyPurchasedCellModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR-ing keeps a pending full-rebind bit: with flags at 2, setting the model gives 3,
            // and the next pass still binds everything.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Resolvable viewModelDaysAgoText;
        String viewModelProductName;
        ResourceText viewModelDescriptionText;
        View.OnClickListener viewModelClickListener;
        // Flags are read and zeroed in one locked step, so a change made during this pass sets a
        // fresh bit and triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecentlyPurchasedCellModel viewModel = this.viewModel;
        // Mask 3 catches either a model change (1) or a full invalidation (2); for example, flags
        // 2 from the constructor give 2, so the views are bound with whatever model is set,
        // possibly null.
        long viewModelFlags = 3 & dirtyFlags;
        if (viewModelFlags != 0) {
            if (viewModel != null) {
                viewModelDaysAgoText = viewModel.getDaysAgoText();
                viewModelProductName = viewModel.getProductName();
                viewModelDescriptionText = viewModel.getDescriptionText();
                viewModelClickListener = viewModel.getClickListener();
            } else {
                viewModelClickListener = null;
                viewModelDaysAgoText = null;
                viewModelProductName = null;
                viewModelDescriptionText = null;
            }
            if (viewModelFlags != 0) {
                TextBindings.setContentDescriptionOrClear(this.container, viewModelDescriptionText);
                this.container.setOnClickListener(viewModelClickListener);
                ImageBindings.loadImage(this.icon, viewModelProductName, (Boolean) null, (Integer) null);
                TextBindings.setTextOrEmpty(this.label, viewModelDaysAgoText);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
