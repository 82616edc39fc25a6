/*
 * Attaches a View.OnClickListener to a single text view that is also the layout root.
 * setClickListener stores the listener, sets dirty bit 0 and requests a rebind. executeBindings
 * then moves the stored listener onto the view, null included.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ClickTextBinding extends ClickBaseBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.TextView textView;
    /**
     * Bit 0 marks a new listener and bit 1 a full invalidation; the constructor replaces the -1
     * start value with 2.
     */
    private long mDirtyFlags = -1L;

    public ClickTextBinding(DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped: the root text view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ClickTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 97 is accepted; other ids return false.
        if (97 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        long dirtyFlags0 = dirtyFlags;
        View.OnClickListener clickListener = this.clickListener;
        // Either bit, a new listener or an invalidation, rewrites the listener; nothing else on
        // the view is bound.
        if ((dirtyFlags0 & 0x3)!=0) {
            this.textView.setOnClickListener(clickListener);
        }


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change is ever delivered and false is returned.
        return false;
    }
}
