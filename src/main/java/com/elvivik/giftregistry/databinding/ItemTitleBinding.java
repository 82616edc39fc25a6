/*
 * Writes a ResourceText into a label inside the inherited ConstraintLayout container. setItem
 * stores the text, sets dirty bit 0 and requests a rebind. executeBindings clears the bits under
 * the lock and, when either bit was set, passes the item, null included, to setTextOrEmpty.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ItemTitleBinding extends ContainerItemBaseBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.TextView label;
    /**
     * Bit 0 follows setItem and bit 1 invalidateAll; the constructor overwrites -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: the container at index 0, which is handed to the base class, and
        // the label at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.support.constraint.ConstraintLayout) bindings[0]);
        this.container.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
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
        // Only id 208 is accepted; other ids return false.
        if (208 == variableId) {
            setItem((com.elvivik.giftregistry.binding.ResourceText) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.elvivik.giftregistry.binding.ResourceText item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(208);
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
        com.elvivik.giftregistry.binding.ResourceText item = this.item;
        // Either a new item or an invalidation rewrites the label; the container is not bound.
        if ((dirtyFlags0 & 0x3)!=0) {
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.label,item);
        }


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so a field change never triggers a rebind here.
        return false;
    }
}
