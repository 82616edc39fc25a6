/*
 * Binds two text labels and their ConstraintLayout container to two Resolvable amounts and a
 * selection flag. Each setter stores its value, raises one bit in dirtyFlags under the instance
 * lock and requests a rebind. executeBindings later takes and clears the flags in one step and
 * refreshes only the views whose masks overlap them. Bit 0x8 is the full-refresh bit and is part
 * of every mask. The amounts are plain references, not observed, so a change inside one shows only
 * after its setter is called again.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

public class RegistryItemBinding4 extends ReturnTotalBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewsWithIds = null;

    private final android.support.constraint.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor then narrows it to the full-refresh bit 0x8
     * through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public RegistryItemBinding4(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots from the inflated layout: slot 0 becomes rootLayout and
        // slots 1 and 2 the labels. With no id table, every view is found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private RegistryItemBinding4(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Once mapBindings has run, the binding tags are no longer needed, so the tag of each
        // mapped view is cleared.
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links this binding to root so it can be looked up from the view later;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        // Any id other than the three handled here returns false, so the caller can tell that the
        // variable does not belong to this layout.
        if (125 == variableId) {
            setPrimaryAmount((com.elvivik.giftregistry.binding.Resolvable) variable);
        } else if (179 == variableId) {
            setSelected((boolean) variable);
        } else if (51 == variableId) {
            setSecondaryAmount((com.elvivik.giftregistry.binding.Resolvable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrimaryAmount(com.elvivik.giftregistry.binding.Resolvable PrimaryAmount) {
        this.primaryAmount = PrimaryAmount;
        // The lock pairs with the snapshot in executeBindings: a bit raised after the snapshot is
        // not lost by the clear there, and requestRebind schedules another pass for it.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    public void setSecondaryAmount(com.elvivik.giftregistry.binding.Resolvable SecondaryAmount) {
        this.secondaryAmount = SecondaryAmount;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and clear happen under one lock, so bits set after this point belong to the next
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.elvivik.giftregistry.binding.Resolvable PrimaryAmount = this.primaryAmount;
        boolean Selected = this.selected;
        com.elvivik.giftregistry.binding.Resolvable SecondaryAmount = this.secondaryAmount;

        // 0xc is the secondary-amount bit 0x4 plus the full-refresh bit 0x8. After
        // setSecondaryAmount alone the flags are 0x4: this branch runs, and the 0xa and 0x9
        // branches are skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.primaryLabel, SecondaryAmount);
        }
        // One selection flag drives the visibility of both labels and of the container together.
        if ((dirtyFlags & 0xaL) != 0) {
            this.primaryLabel.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(Selected));
            this.secondaryLabel.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(Selected));
            this.rootLayout.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(Selected));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.secondaryLabel, PrimaryAmount);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no property change can
        // arrive here.
        return false;
    }
}
