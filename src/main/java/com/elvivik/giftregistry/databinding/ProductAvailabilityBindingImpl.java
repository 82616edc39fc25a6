/*
 * Binds a product availability model to two status texts. The online values go to statusText and
 * the store values to availabilityText, each as a text, a text colour and a top drawable built
 * from an icon and that colour. The layout has several top-level roots, so views are mapped across
 * a root array and every root is tagged. setProductAvailability marks bit 0x1 and invalidateAll
 * marks 0x2, and executeBindings refreshes all six view attributes when either bit is set.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.TextViewBindings;
import com.elvivik.giftregistry.view.product_availability.ProductAvailabilityViewModel;

/**
 * Binding class applied in XML to bind all members of the layout.
 * The variables will map to member that the class mapped to in setup
 */
public class ProductAvailabilityBindingImpl extends ProductAvailabilityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ProductAvailabilityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots across all roots: the container at 0, statusText at 1, the indicator at 2 and
        // availabilityText at 3.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ProductAvailabilityBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root view, while setRootTag below tags every root.
        super(bindingComponent, roots[0], 0
            , (View) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[0]
        );
        this.indicator.setTag(null);
        this.statusText.setTag(null);
        this.availabilityText.setTag(null);
        this.container.setTag(null);
        setRootTag(roots);
        // Schedules the first full bind, so the default values reach the views before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 127 is handled; other ids return false.
        if (127 == variableId) {
            setProductAvailability((ProductAvailabilityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductAvailability(@Nullable ProductAvailabilityViewModel ProductAvailability) {
        this.productAvailability = ProductAvailability;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Defaults when the model is null: 0 for the icon and colour ids and null for the texts.
        // These defaults are still pushed to the views.
        int productAvailabilityStoreAvailabilityIcon = 0;
        ResourceText productAvailabilityOnlineAvailabilityText = null;
        int productAvailabilityOnlineAvailabilityIcon = 0;
        int productAvailabilityOnlineAvailabilityTextColor = 0;
        int productAvailabilityStoreAvailabilityTextColor = 0;
        ProductAvailabilityViewModel productAvailability = this.productAvailability;
        ResourceText productAvailabilityStoreAvailabilityText = null;

        // Mask 0x3 covers the model bit and the full-rebind bit, so either a new model or
        // invalidateAll rereads all six values.
        if ((dirtyFlags & 0x3L) != 0) {

                if (productAvailability != null) {
                    // read productAvailability.getStoreAvailabilityIcon()
                    productAvailabilityStoreAvailabilityIcon = productAvailability.getStoreAvailabilityIcon();
                    // read productAvailability.getStoreAvailabilityText()
                    productAvailabilityStoreAvailabilityText = productAvailability.getStoreAvailabilityText();
                    // read productAvailability.getOnlineAvailabilityIcon()
                    productAvailabilityOnlineAvailabilityIcon = productAvailability.getOnlineAvailabilityIcon();
                    // read productAvailability.getOnlineAvailabilityText()
                    productAvailabilityOnlineAvailabilityText = productAvailability.getOnlineAvailabilityText();
                    // read productAvailability.getOnlineAvailabilityTextColor()
                    productAvailabilityOnlineAvailabilityTextColor = productAvailability.getOnlineAvailabilityTextColor();
                    // read productAvailability.getStoreAvailabilityTextColor()
                    productAvailabilityStoreAvailabilityTextColor = productAvailability.getStoreAvailabilityTextColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindings.setTextOrEmpty(this.statusText, productAvailabilityOnlineAvailabilityText);
            TextViewBindings.setTextColorRes(this.statusText, productAvailabilityOnlineAvailabilityTextColor);
            // The icon and colour are boxed with Integer.valueOf to match setTopDrawable's Integer
            // parameters. The colour feeds both the text colour and the drawable. Example: a null
            // model gives a colour of 0, and that 0 goes to both calls.
            TextViewBindings.setTopDrawable(this.statusText, Integer.valueOf(productAvailabilityOnlineAvailabilityIcon), Integer.valueOf(productAvailabilityOnlineAvailabilityTextColor));
            TextBindings.setTextOrEmpty(this.availabilityText, productAvailabilityStoreAvailabilityText);
            TextViewBindings.setTextColorRes(this.availabilityText, productAvailabilityStoreAvailabilityTextColor);
            // The store values go through the same three steps in the same order: text, then text
            // colour, then top drawable.
            TextViewBindings.setTopDrawable(this.availabilityText, Integer.valueOf(productAvailabilityStoreAvailabilityIcon), Integer.valueOf(productAvailabilityStoreAvailabilityTextColor));
        }
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
