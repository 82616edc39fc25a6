/*
 * Binds a CardViewModel onto the empty most-wanted card: its title goes to the description view,
 * its subtitle to the subtitle view and its click listener to the button. Changes are tracked in
 * dirty bits and applied in executeBindings, and with no model all three receive null.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvivik.giftregistry.ui.registry.home.feed.CardViewModel;

public class CellHomeMostWantedEmptyBindingImpl extends CellHomeMostWantedEmptyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    /**
     * Bit 1 marks a model change and bit 2 a full rebind; invalidateAll in the constructor
     * overwrites the initial -1 with 2.
     */
    private long mDirtyFlags = -1;

    public CellHomeMostWantedEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The four mapped views sit at fixed slots: 0 card, 1 description, 2 subtitle, 3 button,
        // and the private constructor relies on those positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CellHomeMostWantedEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed to the base constructor as button, subtitle, description, matching its
        // parameter order rather than the slot order.
        super(bindingComponent, root, 0, (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.button.setTag(null);
        this.subtitle.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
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
        if (127 == variableId) {
            setViewModel((CardViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(CardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        CardViewModel viewModel;
        View.OnClickListener androidViewViewOnClickListener;
        String viewModelTitle;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        viewModel = this.viewModel;
        // The subtitle starts as null and is read from the model only inside the branch below, so
        // a null model leaves it null.
        String viewModelSubtitle = null;
        long viewModelFlags = 3 & dirtyFlags;
        // The model is read only when mask 3 finds a change or an invalidation and the model is
        // non-null; for flags 1 with a null model, all three values stay null and are written to
        // the views as such.
        if (viewModelFlags != 0 && viewModel != null) {
            viewModelSubtitle = viewModel.getSubtitle();
            viewModelTitle = viewModel.getTitle();
            androidViewViewOnClickListener = viewModel.getOnClickListener();
        } else {
            viewModelTitle = null;
            androidViewViewOnClickListener = null;
        }
        if (viewModelFlags != 0) {
            this.button.setOnClickListener(androidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.description, viewModelTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
