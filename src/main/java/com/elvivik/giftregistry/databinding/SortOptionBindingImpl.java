/*
 * Binds one sort choice to a single RadioButton that is also the layout root. setSortOption stores
 * the model and requests a rebind. executeBindings reads the lower-case label, a click listener
 * and the selected state, and applies all three to the button. When the model is null it uses
 * false and null instead.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import com.elvivik.giftregistry.ui.filter.sort.SortOptionViewModel;

public class SortOptionBindingImpl extends SortOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: variable changed, 0x2: full rebind requested
    private long dirtyFlags = -1L;
    // views
    private final RadioButton radioButton;

    public SortOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the RadioButton at index 0 is the root itself, found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SortOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.radioButton = (RadioButton) bindings[0];
        this.radioButton.setTag(null);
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
        // Id 127 is the only accepted variable id.
        if (127 == variableId) {
            setSortOption((SortOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSortOption(SortOptionViewModel SortOption) {
        this.sortOption = SortOption;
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
        // These are the defaults for a null model: unchecked, no listener and null text.
        boolean viewModelIsSelected = false;
        View.OnClickListener viewModelOnClickListener = null;
        String viewModelLabel = null;
        SortOptionViewModel sortOption = this.sortOption;
        if ((dirtyFlags & 0x3L) != 0) {



                if (sortOption != null) {
                    // read sortOption.getLabel()
                    viewModelLabel = sortOption.getLowerCaseLabel();
                    // read sortOption.getOnClickListener()
                    viewModelOnClickListener = sortOption.createClickListener();
                    // read sortOption.isSelected()
                    viewModelIsSelected = sortOption.getSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setChecked does not fire an OnClickListener, so restoring the selected state here
            // does not trigger the sort option's click handling.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelIsSelected);
            this.radioButton.setOnClickListener(viewModelOnClickListener);
            // The label is set through TextViewBindingAdapter because RadioButton is a TextView
            // subclass.
            TextViewBindingAdapter.setText(this.radioButton, viewModelLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
