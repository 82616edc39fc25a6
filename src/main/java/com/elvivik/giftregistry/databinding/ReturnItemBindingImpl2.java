/*
 * Shows a ResourceText in valueText. Both views are private fields here because the parent
 * constructor receives only the local field count. setModel stores the value in the inherited
 * mListItem and marks it dirty. executeBindings reads mListItem back and hands it to
 * TextBindings.setTextOrEmpty on every dirty pass.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;

/**
 * Binds a ResourceText into valueText. The model is kept in the inherited mListItem field, not in a
 * field of this class.
 */
public class ReturnItemBindingImpl2 extends ListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: variable changed, 0x2: full rebind requested
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final TextView valueText;

    public ReturnItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Two slots, both located by binding tag because no id table is given: index 0 is the
        // ConstraintLayout root and index 1 is the value text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ReturnItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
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
        // Id 208 is the only one this binding accepts.
        if (208 == variableId) {
            setModel((ResourceText) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(ResourceText Model) {
        // executeBindings reads mListItem when the scheduled pass runs, so the text shown is
        // whatever the field holds at that moment, which is not necessarily the value passed here.
        this.mListItem = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResourceText Model = mListItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model still reaches setTextOrEmpty, because executeBindings does no null
            // check of its own.
            TextBindings.setTextOrEmpty(this.valueText, Model);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field ever reports here and false is returned.
        switch (localFieldId) {
        }
        return false;
    }
}
