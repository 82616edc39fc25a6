/*
 * Binds one category cell, made of a root card, an image and a title that are found in the
 * inflated view tree by index, with data from a CategoryItemHandler. Setting the handler marks a
 * dirty bit and asks for a rebind. The later executeBindings pass reads the handler's category
 * node and writes its image URL, name and click listener into the views in one go. No field of the
 * handler is observed, so changes inside it show only after the handler is set again or everything
 * is invalidated.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ImageBindings;
import com.elvivik.giftregistry.ui.registry.add_item.CategoryItemHandler;
import com.elvivik.gram.model.browse.CategoryNode;

public class AddItemBinding extends AddItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView mboundView0;
    // runtime
    private long mDirtyFlags = -1;

    public AddItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three views (card at 0, image at 1, title at 2), and the resulting
        // array feeds the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Tags are cleared once mapBindings has used them to find the views, and the root gets the
        // binding's own tag so the binding can be looked up from the view later.
        this.image.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first rebind run even before any handler is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, and setViewModel sets bit 0x1. executeBindings
                // tests the mask 0x3, so either bit triggers the same full update.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 127 is accepted. Any other id returns false so the caller knows this
        // layout has no such variable.
        if (127 == variableId) {
            setViewModel((CategoryItemHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CategoryItemHandler viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, then schedules
        // executeBindings instead of updating the views at once.
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes never mark
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setViewModel that races with this pass
        // sets its bit again for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryItemHandler viewModel = mViewModel;
        CategoryNode viewModelCategoryNode = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        java.lang.String viewModelCategoryNodeImageUrl = null;
        java.lang.String viewModelCategoryNodeName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.categoryNode
                    viewModelCategoryNode = viewModel.getCategoryNode();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                }


                // A null handler or a null category node leaves the URL, name and listener null.
                // The loader then gets a null URL, the title gets null text and the card's click
                // listener is removed.
                if (viewModelCategoryNode != null) {
                    // read viewModel.categoryNode.imageUrl
                    viewModelCategoryNodeImageUrl = viewModelCategoryNode.getImageUrl();
                    // read viewModel.categoryNode.name
                    viewModelCategoryNodeName = viewModelCategoryNode.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Null is passed for the loader's two optional trailing arguments.
            ImageBindings.loadImage(this.image, viewModelCategoryNodeImageUrl, (java.lang.Boolean) null, (java.lang.Integer) null);
            TextViewBindingAdapter.setText(this.title, viewModelCategoryNodeName);
            this.mboundView0.setOnClickListener(viewModelClickListener);
        }
    }
}
