/*
 * Concrete binding for cell_home_trending that locates the root LinearLayout and the RecyclerView,
 * then keeps a single dirty bit. The layout declares no variables, so setVariable stores nothing
 * and executeBindings only clears the pending flag. Its useful work is done once the views are
 * mapped in the constructor.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

import com.elvivik.GuestRegistry.R;

public class CellHomeTrendingBindingImpl extends CellHomeTrendingBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is located by its id top_items_carousel rather than by a binding tag,
        // so this entry tells mapBindings to put it at index 1.
        sViewsWithIds.put(R.id.top_items_carousel, 1);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public CellHomeTrendingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array: index 0 is the root LinearLayout and index 1 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellHomeTrendingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after both view fields are set, so the scheduled pass has everything it needs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses, and it means a full rebind is due.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts any variable id and always returns true, although no variable is kept.
        return variableSet;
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
            // Clearing the flags under the lock makes hasPendingBindings return false; no view
            // values are set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
