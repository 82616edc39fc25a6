/*
 * Concrete binding for the tab layout. It finds the title and label views by id and the outer
 * LinearLayout by tag, then exposes them to callers. It declares no variables, so its bind pass
 * only clears the dirty flags. Until that first pass runs, the flags still make hasPendingBindings
 * return true.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

import com.elvivik.GuestRegistry.R;

public class TabMyRegistryRowBinding extends TabMyRegistryBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 1 and 2 are located by id rather than by tag, and text1 comes from the platform id
     * set.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(android.R.id.text1, 1);
        viewsWithIds.put(R.id.label, 2);
    }

    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public TabMyRegistryRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private TabMyRegistryRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (text1, where the tab layout writes the tab's text) becomes titleView and slot 2
        // (label) becomes labelView.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on root. invalidateAll then marks a pending pass even though
        // nothing here is bound.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the flags, which makes hasPendingBindings return false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
