/*
 * Binds a ProductVariationGenericDimensionViewModel onto a row holding an icon and a name label,
 * and forwards taps on the row to the model's select listener along with the dimension value.
 * setVariation stores the model in the inherited variation field and sets dirty bit 0x1, while
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock, reads the
 * model when it is non-null, and writes both views plus the root's click state. onItemClicked is
 * the ItemClickCallback side of the ViewClickListener created in the constructor.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.elvivik.giftregistry.ui.listener.ViewClickListener;

public class VariationItemBinding extends VariationBinding implements ViewClickListener.ItemClickCallback{

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    public VariationItemBinding(DataBindingComponent component, View root) {
        // Three slots: the root at 0, nameView at 1 and imageView at 2, all found by tag.
        this(component, root, mapBindings(component, root, 3, includes, viewsWithIds));
    }

    private VariationItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (android.widget.ImageView)bindings[2], (android.widget.TextView)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.nameView.setTag(null);

        setRootTag(root);
        // Created before invalidateAll, so any pass that writes it to the root has a non-null
        // listener; it wraps this binding as its callback together with the number 1.
        clickListener = new ViewClickListener(this,1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 start value, so the first pass binds everything.
            dirtyFlags = 0x2;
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
        // Only id 127 is accepted; other ids return false, and a value of another type throws
        // ClassCastException.
        boolean variableSet = true;
        // 127 is the binding variable id of the view model
        if (127 == variableId) {
            setVariation((com.elvivik.giftregistry.view.variation.ProductVariationGenericDimensionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    public void setVariation(com.elvivik.giftregistry.view.variation.ProductVariationGenericDimensionViewModel Variation) {
        this.variation = Variation;
        synchronized (this) {
            // OR keeps any pending 0x2; the resulting 0x3 still means one full pass.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setVariation that arrives mid-pass
            // marks a bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getVariationName = null;
        int variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getTextColorResId = 0;
        int variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getBackgroundResId = 0;
        int variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getContentDescriptionId = 0;
        com.elvivik.giftregistry.view.variation.ProductVariationGenericDimensionViewModel variation = this.variation;
        boolean variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getSelected = false;
        int variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getIconColor = 0;

        // 0x1 from setVariation and 0x2 from invalidateAll both hit mask 0x3. A null model leaves
        // null text and resource ids of 0, and getSelected stays false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (variation != null) {
                    // read variation.textColorResId
                    variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getTextColorResId = variation.getColorResId();
                    // read variation.contentDescriptionId
                    variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getContentDescriptionId = variation.getContentDescriptionRes();
                    // read variation.selected
                    variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getSelected = variation.getSelected();
                    // read variation.variationName
                    variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getVariationName = variation.getDimensionValue();
                    // read variation.iconColor
                    variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getIconColor = variation.getIconRes();
                    // read variation.backgroundResId
                    variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getBackgroundResId = variation.getBackgroundResId();
                }
        }
        // Clickability examples: with selected false and getAvailable true, the result is true.
        // With selected true, the result is false and getAvailable is never called. With a null
        // model, the result is false and the model is never touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // This sets the listener and makes the root take a touch while the value can be picked
            // (available and not already selected, as a colour cell).
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.rootLayout, clickListener, variation != null && !variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getSelected && variation.getAvailable());
            // imageView takes getContentDescriptionRes as its description and getIconRes as its
            // image resource.
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionRes(this.imageView, variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getContentDescriptionId);
            com.elvivik.giftregistry.binding.ImageBindings.setImageResourceId(this.imageView, variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getIconColor);
            // nameView shows getDimensionValue, with its background from getBackgroundResId and
            // its text colour from getColorResId; a background id of 0 removes the background.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getVariationName);
            this.nameView.setBackgroundResource(variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getBackgroundResId);
            com.elvivik.giftregistry.binding.TextViewBindings.setTextColorRes(this.nameView, variation$com_elvivik_giftregistry_view_variation_ProductVariationGenericDimensionViewModel_getTextColorResId);
        }
    }

    /**
     * Reads the field into a local once, then calls the select listener with getDimensionValue
     * only when both the model and the listener are non-null. If either is missing, the click does
     * nothing. position and v are ignored, and the Kotlin Unit result is discarded.
     */
    @Override
    public final void onItemClicked(int position, View v) {

        com.elvivik.giftregistry.view.variation.ProductVariationGenericDimensionViewModel variation = this.variation;

        boolean variationJavaLangObjectNull = false;

        variationJavaLangObjectNull = (variation) != (null);
        if (variationJavaLangObjectNull) {


            // variation.selectClicked != null
            boolean variationSelectClickedJavaLangObjectNull = false;

            kotlin.jvm.functions.Function1<String, kotlin.Unit> variationSelectClickedInVariationSelectClickedJavaLangObjectNull = null;

            java.lang.String variationVariationName = null;

            variationSelectClickedInVariationSelectClickedJavaLangObjectNull = variation.getSelectListener();

            variationSelectClickedJavaLangObjectNull = (variationSelectClickedInVariationSelectClickedJavaLangObjectNull) != (null);
            if (variationSelectClickedJavaLangObjectNull) {


                // The value is fetched at click time, after the listener check, so the listener
                // gets the current value rather than the one last bound to nameView.
                variationVariationName = variation.getDimensionValue();

                variationSelectClickedInVariationSelectClickedJavaLangObjectNull.invoke(variationVariationName);
            }
        }
    }
}
