/*
 * Renders one search suggestion: an icon, a label and a click listener on the whole row.
 * setViewModel stores the model, sets the dirty flag and requests a rebind. executeBindings reads
 * the icon resource, the listener and the term from the model, or uses defaults of 0 and null when
 * there is no model. It writes all three on every dirty pass.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.ui.search.dialog.SearchSuggestionViewModel;

public class SearchDialogBindingImpl extends SearchDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: variable changed, 0x2: full rebind requested
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public SearchDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, all located by tag: 0 is the root layout, 1 the icon and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as iconView and slot 2 as labelText, so the parent's parameter order
        // must match these casts.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        // iconView is already assigned by the parent constructor, so its tag can be cleared before
        // rootLayout is set.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 127 selects the view model; other ids return false.
        if (127 == variableId) {
            setViewModel((SearchSuggestionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SearchSuggestionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These are the defaults for a null view model: resource id 0, no listener and a null
        // label.
        int viewModelImageResourceId = 0;
        View.OnClickListener viewModelOnClickListener = null;
        String viewModelLabel = null;
        SearchSuggestionViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getIconRes()
                    viewModelImageResourceId = viewModel.getIconRes();
                    // read viewModel.getOnClickListener()
                    viewModelOnClickListener = viewModel.getOnClickListener();
                    // read viewModel.getTerm()
                    viewModelLabel = viewModel.getTerm();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A resource id of 0 still goes to ImageBindings.setImageResourceId, which decides how
            // to treat it.
            ImageBindings.setImageResourceId(this.iconView, viewModelImageResourceId);
            // The listener goes on the root layout, not the label, so a tap anywhere in the row
            // reaches it; null removes an earlier listener.
            this.rootLayout.setOnClickListener(viewModelOnClickListener);
            TextViewBindingAdapter.setText(this.labelText, viewModelLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the result is false.
        switch (localFieldId) {
        }
        return false;
    }
}
