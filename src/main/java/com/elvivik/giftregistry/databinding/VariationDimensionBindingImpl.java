/*
 * Binds a variation dimension model to two text views: its name goes to titleText and its current
 * selection to valueText. setVariationDimension marks bit 0x1 and schedules a rebind, and
 * invalidateAll marks 0x2. executeBindings rewrites both texts when either bit is set. The
 * container and list views are mapped but get no values here.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.view.variation.ProductVariationDimensionViewModel;

/**
 * Binding class applied in XML to bind all members of the layout.
 * The variables will map to member that the class mapped to in setup
 */
public class VariationDimensionBindingImpl extends VariationDimensionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by tag: the dimension_title view fills slot 3 and
     * dimension_value_list fills slot 4, after the tagged slots 0 to 2.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dimension_title, 3);
        sViewsWithIds.put(R.id.dimension_value_list, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public VariationDimensionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total, matching the casts: the root layout at 0, the two texts at 1 and 2,
        // the container at 3 and the list at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VariationDimensionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[4]
        );
        // Only the tagged views have their tags cleared; the container and list found by id are
        // left as they are.
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // First full bind, so the texts are set even before a model arrives.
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
        // Only variable id 127 is accepted; other ids return false.
        if (127 == variableId) {
            setVariationDimension((ProductVariationDimensionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVariationDimension(@Nullable ProductVariationDimensionViewModel VariationDimension) {
        this.variation = VariationDimension;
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
        ResourceText variationDimensionName = null;
        ResourceText variationDimensionSelection = null;
        ProductVariationDimensionViewModel variation = this.variation;

        // Mask 0x3 is the model bit plus the full-rebind bit. With a null model, both texts stay
        // null and are still passed to setTextOrEmpty.
        if ((dirtyFlags & 0x3L) != 0) {

                if (variation != null) {
                    // read variation.dimensionName
                    variationDimensionName = variation.getDimensionName();
                    // read variation.dimensionSelection
                    variationDimensionSelection = variation.getDimensionSelection();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindings.setTextOrEmpty(this.titleText, variationDimensionName);
            TextBindings.setTextOrEmpty(this.valueText, variationDimensionSelection);
        }
    }

    /**
     * No observable fields are registered (local field count 0), so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): variation
        flag 1 (0x2L): null
    flag mapping end*/
}
