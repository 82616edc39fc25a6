/*
 * Attaches a click listener to titleText. It fills the two views declared by ReturnItemBinding2
 * from a three-slot binding array and uses the same dirty-flag cycle as the other bindings.
 * setClickHandler sets bit 0x1 and requests a rebind. executeBindings then clears the flags and
 * sets the current listener, which may be null, on titleText.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;

public class ReturnDetailBindingImpl extends ReturnItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with id return_detail goes to slot 2 and is passed up as actionText. Unlike
        // slots 0 and 1, it is reached through this id table, and the constructor does not clear
        // its tag.
        sViewsWithIds.put(R.id.return_detail, 2);
    }
    // 0x1: variable changed, 0x2: full rebind requested
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public ReturnDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReturnDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes actionText and slot 1 becomes titleText, following the parent's parameter
        // order of actionText, then titleText.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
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
        // Only id 97 sets the handler; every other id returns false.
        if (97 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener ClickHandler = clickHandler;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null clickHandler passed to setOnClickListener removes any listener set by an
            // earlier pass.
            this.titleText.setOnClickListener(ClickHandler);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
