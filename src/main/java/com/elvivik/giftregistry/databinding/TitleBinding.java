/*
 * Binds one Resolvable title into a text view. setTitle stores the value, marks bit 0x1 and
 * requests a rebind, while invalidateAll marks 0x2. executeBindings applies the title whenever
 * either bit is set.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.Resolvable;
import com.elvivik.giftregistry.binding.TextBindings;

public class TitleBinding extends TitleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1;

    public TitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout in slot 0 and the title view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This binding answers to property id 128, unlike the row bindings that use 127; any other
        // id returns false.
        if (128 == variableId) {
            setTitle((Resolvable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No change registration is made, so updates inside the Resolvable show only after setTitle or
     * invalidateAll is called again.
     */
    public void setTitle(Resolvable Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // A null title is still passed through to setTextOrEmpty, so clearing the variable also
        // updates the view.
        Resolvable title = mTitle;
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindings.setTextOrEmpty(this.titleText, title);
        }
    }
}
