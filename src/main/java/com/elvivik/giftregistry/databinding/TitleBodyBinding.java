/*
 * Binds a title/body layout whose only bound value is showDetails, which sets the visibility of
 * the outer ConstraintLayout. setShowDetails raises bit 0x1 and requests a rebind; invalidateAll
 * raises the full-refresh bit 0x2. executeBindings clears both bits and applies the flag when
 * either one was set. The title and body views are located by id, and this binding never writes to
 * them.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

import com.elvivik.GuestRegistry.R;

public class TitleBodyBinding extends TextPairBinding2 {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.body, 2);
    }

    private final android.support.constraint.ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 is showDetails and 0x2 is a full refresh.
     */
    private long dirtyFlags = -1L;

    public TitleBodyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private TitleBodyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (title) becomes titleView and slot 2 (body) becomes bodyView.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Any id other than showDetails' returns false, so the call reports that the variable is
        // not part of this layout.
        if (179 == variableId) {
            setShowDetails((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShowDetails(boolean ShowDetails) {
        this.showDetails = ShowDetails;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Before any setShowDetails call the field is false, so the first pass applies false to
        // the container.
        boolean showDetails = this.showDetails;

        // 0x3 covers both bits, for example flags 0x1 from the setter or 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(showDetails));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
