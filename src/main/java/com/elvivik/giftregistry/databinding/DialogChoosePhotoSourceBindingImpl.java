/*
 * Maps the photo-source dialog's root LinearLayout and its two option texts. On a binding pass it
 * gives each option a fixed start drawable with R.color.medium_gray. No variable feeds the views,
 * so only invalidateAll's bit 0x1 triggers that pass, and the drawables come from constant
 * resources.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

import com.elvivik.GuestRegistry.R;

public class DialogChoosePhotoSourceBindingImpl extends DialogChoosePhotoSourceBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public DialogChoosePhotoSourceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root LinearLayout, 1 the camera option and 2 the gallery option.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogChoosePhotoSourceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.cameraOption.setTag(null);
        this.galleryOption.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass that sets the drawables; without it the options would have
        // none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole flag and stands for a full rebind, since there is no variable
                // bit.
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
        // No variables exist; every id returns true without storing anything.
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
            mDirtyFlags = 0;
        }
        // Runs after construction or any later invalidateAll. The camera option gets
        // ic_photo_camera_red_24dp, the gallery option gets ic_image_black_24dp, and both use the
        // same colour resource.
        if ((dirtyFlags & 0x1L) != 0) {
            com.elvivik.giftregistry.binding.TextViewBindings.setStartDrawable(this.cameraOption, R.drawable.ic_photo_camera_red_24dp, R.color.medium_gray);
            com.elvivik.giftregistry.binding.TextViewBindings.setStartDrawable(this.galleryOption, R.drawable.ic_image_black_24dp, R.color.medium_gray);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
