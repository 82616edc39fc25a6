/*
 * Wraps an included category cell layout in a FrameLayout and forwards the handler to the inner
 * binding. A handler set here is stored and marks this binding dirty. On executeBindings it is
 * passed to the inner AddItemBaseBinding, whose own bindings are then run at once. Invalidation
 * and pending-binding checks cascade to the inner binding, so the pair behaves as one unit.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.registry.add_item.CategoryItemHandler;

public class AddItemContainerBinding extends CellBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AddItemBaseBinding mboundView1;
    @NonNull
    private final FrameLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;
    static {
        // Declares one include on the root (index 0), the item_category_cell layout, whose binding
        // lands at index 1 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"item_category_cell"}, new int[] {1}, new int[] {R.layout.item_category_cell});
        sViewsWithIds = null;
    }

    public AddItemContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AddItemContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // setContainedBinding links the inner binding to this one, so its rebinds are driven from
        // here.
        this.mboundView1 = (AddItemBaseBinding) bindings[1];
        setContainedBinding( this.mboundView1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The inner binding is invalidated too, so a full refresh also rewrites the included cell.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included cell counts as pending for the container.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (127 == variableId) {
            setViewModelItem((CategoryItemHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler in the field inherited from CellBaseBinding; variable id 127 routes here
     * through setVariable.
     */
    public void setViewModelItem(@Nullable CategoryItemHandler viewModelItem) {
        this.mViewModel = viewModelItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryItemHandler viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setViewModel(viewModel);
        }
        // Runs the inner binding's pending work even when this binding's own bits are clear, so a
        // dirty inner cell still updates.
        executeBindingsOn(mboundView1);
    }
}
