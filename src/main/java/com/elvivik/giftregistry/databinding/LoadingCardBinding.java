/*
 * Binds a loading card whose only dynamic content is an image load made on a full refresh. There
 * are no variables and no observed fields. The single dirty bit 0x1 comes from invalidateAll, and
 * executeBindings loads the image whenever that bit is set.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

public class LoadingCardBinding extends LoadingCellBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final CardView card;
    private final ImageView image;

    public LoadingCardBinding(DataBindingComponent bindingComponent, View root) {
        // Two tagged views: the card in slot 0 and the image in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );

        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses, so only a full invalidation repeats the image
            // load.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Passes a null URL, Boolean true and no placeholder Integer.
            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.image, (String) null, Boolean.valueOf(true), (Integer) null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
