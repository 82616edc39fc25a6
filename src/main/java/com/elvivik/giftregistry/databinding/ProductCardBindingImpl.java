/*
 * Binds a ResourceText product into the card's price text. A setter or invalidateAll sets bits in
 * dirtyFlags and asks the base class for a rebind. executeBindings later takes and clears those
 * bits under the lock and pushes the current product into priceText through TextBindings. The card
 * view is the layout root at binding index 0.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;

public class ProductCardBindingImpl extends ProductCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: variable changed, 0x2: full rebind requested
    private long dirtyFlags = -1L;
    // views
    private final CardView cardView;

    public ProductCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array, with index 0 the card root and index 1 the price
        // text; both tables are null, so the views are located by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProductCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
        );
        this.cardView = (CardView) bindings[0];
        // Clears the tags mapBindings read from these views; setRootTag then attaches this binding
        // to the root.
        this.cardView.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // The first bind is only scheduled here, so priceText keeps its inflated content until
        // executeBindings runs.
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
        // Only id 118 is accepted; any other id leaves the binding untouched and returns false.
        if (118 == variableId) {
            setProduct((ResourceText) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProduct(ResourceText Product) {
        this.product = Product;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        // requestRebind schedules work instead of binding now, so several setter calls before the
        // next frame end in one executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are taken and cleared inside the lock, so a setter running meanwhile sets its
            // bit again and causes another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        ResourceText Product = product;
        // Both bits lead to the same update: after setProduct the flags are 0x1 and 0x1 & 0x3 = 1;
        // after invalidateAll they are 0x2 and 0x2 & 0x3 = 2; both are non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindings.setTextOrEmpty(this.priceText, Product);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes localFieldCount 0, so no observed field can report a change and
        // false is always returned.
        switch (localFieldId) {
        }
        return false;
    }
}
