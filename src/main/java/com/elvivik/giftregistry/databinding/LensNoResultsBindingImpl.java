/*
 * Fills the three included item rows of the no-results lens dialog with the same instruction
 * strings and icons that the first-time dialog uses. invalidateAll() sets bit 0x8 and invalidates
 * every child. executeBindings() writes the nine resource values only on that bit, then always
 * runs each child's pending bindings. The bits 0x1 to 0x4 raised by child changes only keep
 * hasPendingBindings() true until the next pass clears them.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.elvivik.GuestRegistry.R;

public class LensNoResultsBindingImpl extends LensNoResultsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root LinearLayout at 0 and three lens_dialog_item includes at 1, 2 and
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"lens_dialog_item", "lens_dialog_item", "lens_dialog_item"},
                new int[]{1, 2, 3},
                new int[]{R.layout.lens_dialog_item, R.layout.lens_dialog_item, R.layout.lens_dialog_item});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout root;
    /**
     * The dirty flag indicates whether a field's value has been updated. When set, data binding invalidates all the
     * expressions on the field.
     */
    private long mDirtyFlags = -1;

    public LensNoResultsBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                                    View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LensNoResultsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes frameItem, slot 3 lightItem and slot 2 levelItem, following the
        // superclass argument order; three local fields are reserved for the children.
        super(bindingComponent, root, 3
                , (ItemDetailBaseBinding) bindings[1]
                , (ItemDetailBaseBinding) bindings[3]
                , (ItemDetailBaseBinding) bindings[2]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);

        // Must come last because invalidateAll() calls into all three children.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment discards any earlier bits and leaves only 0x8, which triggers the
            // full resource write.
            mDirtyFlags = 0x8L;
        }
        frameItem.invalidateAll();
        levelItem.invalidateAll();
        lightItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending if any own bit is set, otherwise if frame, level or light in that order
        // has pending bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (frameItem.hasPendingBindings()) {
            return true;
        }
        if (levelItem.hasPendingBindings()) {
            return true;
        }
        if (lightItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unused")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so the value is ignored and true is returned for every id.
        boolean handled = true;
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local fields 0, 1 and 2 to the frame, light and level handlers; anything else
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFrameItem((ItemDetailBaseBinding) object, fieldId);
            case 1 :
                return onChangeLightItem((ItemDetailBaseBinding) object, fieldId);
            case 2 :
                return onChangeLevelItem((ItemDetailBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFrameItem(ItemDetailBaseBinding frameItem, int fieldId) {
        // Only field id 0 marks the frame bit and asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLightItem(ItemDetailBaseBinding lightItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLevelItem(ItemDetailBaseBinding levelItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // On a full rebind, each item receives subtitle, icon and title from the root view's
        // string and drawable resources.
        if ((dirtyFlags & 0x8L) != 0) {
            this.frameItem.setSubtitle(getRoot().getResources().getString(R.string.lens_instructions_frame_it_body));
            this.frameItem.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_crop));
            this.frameItem.setTitle(getRoot().getResources().getString(R.string.lens_instructions_frame_it_title));
            this.lightItem.setSubtitle(getRoot().getResources().getString(R.string.lens_instructions_light_it_body));
            this.lightItem.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_brightness));
            this.lightItem.setTitle(getRoot().getResources().getString(R.string.lens_instructions_light_it_title));
            this.levelItem.setSubtitle(getRoot().getResources().getString(R.string.lens_instructions_level_it_body));
            this.levelItem.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_level));
            this.levelItem.setTitle(getRoot().getResources().getString(R.string.lens_instructions_level_it_title));
        }
        // Runs unconditionally so child-level changes are executed with every parent pass.
        executeBindingsOn(this.frameItem);
        executeBindingsOn(this.levelItem);
        executeBindingsOn(this.lightItem);
    }

}
