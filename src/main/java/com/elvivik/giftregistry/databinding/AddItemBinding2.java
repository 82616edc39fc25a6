/*
 * Writes a CategoryItemHandler's category node image URL and name, plus its click listener, into a
 * three-view row. setItem and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object's lock. If bit 0 or bit 1 was
 * set, it reads the view model and writes all three views in one pass. No observable fields are
 * tracked, so changes inside the view model reach the views only when setItem or invalidateAll is
 * called again.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds a CategoryItemHandler to a row with an image, a title and a clickable root. The view
 * model is kept in the inherited mViewModel.
 */
public class AddItemBinding2 extends CellItemBaseBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Bit 0 marks a new item and bit 1 a full invalidation; the constructor's invalidateAll call
     * replaces the initial all-ones value with 2.
     */
    private long mDirtyFlags = -1L;

    public AddItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns three views: the root layout at index 0, the image at 1 and the
        // title at 2, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.image.setTag(null);
        this.title.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Only variable id 127 is accepted; any other id returns false, so the caller learns that
        // this binding has no such variable.
        if (127 == variableId) {
            setItem((com.elvivik.giftregistry.ui.registry.add_item.CategoryItemHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.elvivik.giftregistry.ui.registry.add_item.CategoryItemHandler item) {
        this.mViewModel = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        long dirtyFlags1 = dirtyFlags;
        com.elvivik.giftregistry.ui.registry.add_item.CategoryItemHandler viewModel = mViewModel;
        android.view.View.OnClickListener rootLayoutAndroidViewViewOnClickListener = null;
        com.elvivik.gram.model.browse.CategoryNode viewModelCategoryNode = null;
        String viewModelCategoryNodeName = null;
        String viewModelCategoryNodeImageUrl = null;

        // With a null view model or a null category node, the URL, name and listener stay null and
        // are still written, so the row is cleared rather than keeping earlier values.
        if ((dirtyFlags1 & 0x3)!=0) {

            if (viewModel != null) {
                viewModelCategoryNode = viewModel.getCategoryNode();
                rootLayoutAndroidViewViewOnClickListener = viewModel.getClickListener();
            }
            if (viewModelCategoryNode != null) {
                viewModelCategoryNodeImageUrl = viewModelCategoryNode.getImageUrl();
                viewModelCategoryNodeName = viewModelCategoryNode.getName();
            }
        }
        if ((dirtyFlags1 & 3) != 0) {
            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.image,viewModelCategoryNodeImageUrl,null,null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title,viewModelCategoryNodeName);
            this.rootLayout.setOnClickListener(rootLayoutAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change is ever delivered and false is returned.
        return false;
    }
}
