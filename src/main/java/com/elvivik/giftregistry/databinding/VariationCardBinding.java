/*
 * Binds a ColorDimensionViewModel onto a colour swatch card and turns a tap on the card into a
 * call to the model's select listener. The views and the mVariation field come from
 * VariationItemBaseBinding. This class adds the root ConstraintLayout, a ViewClickListener built
 * around itself and the dirty-bit bookkeeping. setVariation sets bit 0x1 and invalidateAll sets
 * bit 0x2. executeBindings takes and clears these bits under the lock before reading the model and
 * writing the views. onItemClicked is this binding's ItemClickCallback side of that listener.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.listener.ViewClickListener;
import com.elvivik.giftregistry.view.CircularImageView;
import com.elvivik.giftregistry.view.variation.ColorDimensionViewModel;

public class VariationCardBinding extends VariationItemBaseBinding implements ViewClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    public VariationCardBinding(DataBindingComponent component, View root) {
        // Five slots: the root at 0 and the four tagged views at 1 to 4; nothing is mapped by id.
        this(component, root, mapBindings(component, root, 5, includes, viewsWithIds));
    }

    private VariationCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots go to the VariationItemBaseBinding constructor in the order 2 (a View), 3 (a
        // CircularImageView), 4 and 1 (ImageViews). The overlay, swatch, checkmark and
        // unavailableMark fields cleared below are inherited from it.
        super(component, root, 0, (View)bindings[2], (CircularImageView)bindings[3], (ImageView)bindings[4], (ImageView)bindings[1]);
        this.overlay.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.swatch.setTag(null);
        this.checkmark.setTag(null);
        this.unavailableMark.setTag(null);

        setRootTag(root);
        // Built after the views are set up and before invalidateAll, so the binding pass that
        // writes it to the root never sees a null listener; the 1 is passed to ViewClickListener
        // alongside this callback.
        this.clickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Rejects ids other than 127 with false; a value that is not a ColorDimensionViewModel
        // throws ClassCastException.
        boolean variableSet = true;
        // 127 is the binding variable id of the view model
        if (127 == variableId) {
            setVariation((ColorDimensionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so this never reports a change.
        return false;
    }

    public void setVariation(ColorDimensionViewModel Variation) {
        // Writes the inherited mVariation, which both executeBindings and onItemClicked read.
        this.mVariation = Variation;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a setVariation during the pass
            // marks a bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean available = false;
        boolean unavailable = false;
        boolean selected = false;
        boolean notSelected = false;
        java.lang.String cardImageUrl = null;
        ColorDimensionViewModel Variation = mVariation;
        int checkmark__com_elvivik_gram_ui_view_SwatchBase_getCheckmarkInt = 0;
        java.lang.String swatchImageUrl = null;
        java.lang.String colorDescription = null;
        int Variation__com_elvivik_giftregistry_view_variation_ColorDimensionViewModel_getBackgroundResId = 0;
        int Variation__com_elvivik_giftregistry_view_variation_ColorDimensionViewModel_getContentDescriptionId = 0;

        // Either bit triggers the full read. With a null model, available and selected stay false,
        // so unavailable and notSelected become true. The overlay and checkmark flags are then
        // true, the swatch flag false, and both resource ids are 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Variation != null) {
                    // read Variation.cardImageUrl
                    cardImageUrl = Variation.getVariationImageUrl();
                    // read Variation.imageUrl
                    swatchImageUrl = Variation.getSwatchImageUrl();
                    // read Variation.colorDescription
                    colorDescription = Variation.getDimensionValue();
                    // read Variation.available
                    available = Variation.getAvailable();
                    // read Variation.selected
                    selected = Variation.getSelected();
                    // read Variation.iconColor
                    checkmark__com_elvivik_gram_ui_view_SwatchBase_getCheckmarkInt = Variation.getIconRes();
                    // read Variation.backgroundResId
                    Variation__com_elvivik_giftregistry_view_variation_ColorDimensionViewModel_getBackgroundResId = Variation.getBackgroundResId();
                    // read Variation.contentDescriptionId
                    Variation__com_elvivik_giftregistry_view_variation_ColorDimensionViewModel_getContentDescriptionId = Variation.getContentDescriptionRes();
                }
            unavailable = !available;
            notSelected = !selected;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The overlay's flag is the inverse of getSelected, and the root background comes from
            // getBackgroundResId; an id of 0 removes the background.
            this.overlay.setVisibility(VisibilityBindings.visibilityFlagToInt(notSelected));
            this.rootLayout.setBackgroundResource(Variation__com_elvivik_giftregistry_view_variation_ColorDimensionViewModel_getBackgroundResId);
            // This sets the listener and makes the root take a touch while the colour can be picked.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.rootLayout, clickListener, Variation != null && Variation.isSelectable());
            // The swatch and the checkmark share the content description resource from
            // getContentDescriptionRes. The swatch is shown according to getAvailable and loads
            // getSwatchImageUrl.
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionRes(this.swatch, Variation__com_elvivik_giftregistry_view_variation_ColorDimensionViewModel_getContentDescriptionId);
            this.swatch.setVisibility(VisibilityBindings.visibilityFlagToInt(available));
            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.swatch, swatchImageUrl, (Boolean) null, (Integer) null);
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionRes(this.checkmark, Variation__com_elvivik_giftregistry_view_variation_ColorDimensionViewModel_getContentDescriptionId);
            // The checkmark draws getIconRes, and its flag is the inverse of getAvailable, so the
            // checkmark and the swatch always get opposite flags.
            com.elvivik.giftregistry.binding.ImageBindings.setImageResourceId(this.checkmark, checkmark__com_elvivik_gram_ui_view_SwatchBase_getCheckmarkInt);
            this.checkmark.setVisibility(VisibilityBindings.visibilityFlagToInt(unavailable));
            // unavailableMark loads getVariationImageUrl and is described by getDimensionValue as
            // plain text.
            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.unavailableMark, cardImageUrl, (Boolean) null, (Integer) null);

            // View.setContentDescription exists from API level 4, which is why the build SDK check
            // guards this call.
            if (getBuildSdkInt() >= 4) {
                this.unavailableMark.setContentDescription(colorDescription);
            }
        }
    }

    /**
     * Reads mVariation once and calls the model's select listener with getDimensionValue() only
     * when both the model and the listener are non-null; otherwise the click does nothing.
     * position and v are not used, and the Unit returned by the Kotlin function is dropped.
     */
    @Override
    public final void onItemClicked(int position, View v) {
        // localize variables for thread safety
        ColorDimensionViewModel Variation = mVariation;
        // variation != null
        boolean variationJavaLangObjectNull = false;



        variationJavaLangObjectNull = (Variation) != (null);
        if (variationJavaLangObjectNull) {


            // variation.selectColorClicked != null
            boolean variationSelectColorClickedJavaLangObjectNull = false;
            // variation.selectColorClicked
            kotlin.jvm.functions.Function1<String, kotlin.Unit> variationSelectColorClickedInVariationSelectColorClickedJavaLangObjectNull = null;
            // variation.colorDescription
            java.lang.String variationColorDescription = null;

            variationSelectColorClickedInVariationSelectColorClickedJavaLangObjectNull = Variation.getSelectListener();

            variationSelectColorClickedJavaLangObjectNull = (variationSelectColorClickedInVariationSelectColorClickedJavaLangObjectNull) != (null);
            if (variationSelectColorClickedJavaLangObjectNull) {


                // The value is fetched at click time, after the listener check, so it reflects the
                // model as it is now rather than as last bound.
                variationColorDescription = Variation.getDimensionValue();

                variationSelectColorClickedInVariationSelectColorClickedJavaLangObjectNull.invoke(variationColorDescription);
            }
        }
    }
}
