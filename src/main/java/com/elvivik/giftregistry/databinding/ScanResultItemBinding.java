/*
 * Binds a scan-result row (title, image, action button, price block, quantity stepper and details
 * text) to a ScanResultItemModel and a showDetails flag, and writes stepper edits back into the
 * model. The model is registered as an observable at local field 0, so its property notifications
 * reach onFieldChange, and onChangeResult turns them into dirty bits. executeBindings takes a
 * snapshot of those bits, reads only the model values that the raised bits need, then pushes each
 * value into its views. Bit 0x400 is the full-refresh bit and the only one that attaches the
 * inverse quantity listener.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.ui.scan.result.ScanResultItemModel;

public class ScanResultItemBinding extends ScanResultItemBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the divider is located by id, into slot 10; mapBindings finds the other ten slots
     * through binding tags.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(R.id.stepper_divider, 10);
    }

    private final android.widget.LinearLayout rootLayout;
    private final android.support.constraint.ConstraintLayout detailsLayout;

    /**
     * Bit map: 0x1 is the whole result, 0x2 is showDetails, 0x4 through 0x200 are one bit per
     * observed result property (see onChangeResult), and 0x400 is a full refresh.
     */
    private long dirtyFlags = -1L;

    public ScanResultItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the outer LinearLayout, 3 the details ConstraintLayout, 10 the
        // divider, and the rest are the views handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private ScanResultItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot in which setResult registers
        // the model.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (com.elvivik.giftregistry.view.HorizontalQuantityStepper) bindings[9]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[5]
        );
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.removeButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailsLayout = (android.support.constraint.ConstraintLayout) bindings[3];
        this.detailsLayout.setTag(null);
        this.priceView.setTag(null);
        this.quantityLabel.setTag(null);
        this.statusView.setTag(null);
        this.quantityStepper.setTag(null);
        this.detailsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit. Every mask in executeBindings contains it, so the
            // next pass rebinds every view and attaches the quantity listener again.
            dirtyFlags = 0x400L;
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
        // Any other id returns false, so the caller can see that the variable was not accepted.
        if (127 == variableId) {
            setResult((com.elvivik.giftregistry.ui.scan.result.ScanResultItemModel) variable);
        } else if (179 == variableId) {
            setShowDetails((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResult(ScanResultItemModel Result) {
        // updateRegistration stops observing the previous result and starts observing the new one
        // at local field 0. Passing null only unregisters, and the next pass then binds the
        // default values.
        updateRegistration(0, Result);
        this.result = Result;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public void setShowDetails(boolean ShowDetails) {
        // showDetails is not read from the model, so its bit 0x2 reaches only the root-visibility
        // mask 0x402.
        this.showDetails = ShowDetails;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeResult((com.elvivik.giftregistry.ui.scan.result.ScanResultItemModel) object, fieldId);
        }
        return false;
    }

    // marks the bindings that depend on the changed property of the observed result
    private boolean onChangeResult(com.elvivik.giftregistry.ui.scan.result.ScanResultItemModel Result, int fieldId) {
        // fieldId 0 is the library's id for a change to every property, so it is handled like a
        // new result, with bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 104) {
            synchronized (this) {
                dirtyFlags |= 0x1cL;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 191) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 122) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 206) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 106) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        // A true return makes the library schedule a rebind; property ids not listed above return
        // false and change nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear happen under one lock, so a notification that arrives during this pass
        // leaves its bit set for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.elvivik.giftregistry.ui.scan.result.ScanResultItemModel result = this.result;
        boolean showDetails = this.showDetails;

        // Each local starts at null, 0 or false. It keeps that value when result is null. Every
        // write below uses the same mask as its read, so a value left unread because of the mask
        // is never written to a view.
        boolean resultActionVisible = false;
        int resultColorRes = 0;
        com.elvivik.giftregistry.binding.ResourceText resultBuildDescription = null;
        com.elvivik.giftregistry.binding.ResourceText resultBuildStatusText = null;
        android.view.View.OnClickListener resultCreateClickListener = null;
        boolean resultVariationHasSubtitle = false;
        int resultQuantity = 0;
        int resultResolveColorRes = 0;
        String resultImageUrl = null;
        String resultSubtitle = null;
        com.elvivik.giftregistry.binding.ResourceText resultStatusMessage = null;
        com.elvivik.giftregistry.binding.ResourceText resultVariationSecondaryPrice = null;
        int resultVariationTextColor = 0;
        int resultActionImageResId = 0;
        com.elvivik.giftregistry.binding.ResourceText resultVariationStorePrice = null;
        com.elvivik.giftregistry.binding.ResourceText resultVariationPrimaryPrice = null;
        String resultTitle = null;
        com.elvivik.giftregistry.view.PriceViewModel resultVariation = null;

        // 0x7fd is every bit except showDetails' 0x2, so a change to showDetails alone skips all
        // model reads.
        if ((dirtyFlags & 0x7fdL) != 0) {

            // Each mask here is 0x400 (full refresh) plus 0x1 (new result) plus the property bit;
            // in this mask the property bit is 0x4, raised only by property 104.
            if ((dirtyFlags & 0x405L) != 0) {

                // read result.actionImageResId
                resultActionImageResId = ((result) != null) ? result.getIconRes() : 0;
            }
            if ((dirtyFlags & 0x401L) != 0) {

                // read result.imageUrl
                resultImageUrl = ((result) != null) ? result.getImageUrl() : null;
                // read result.title
                resultTitle = ((result) != null) ? result.getTitle() : null;
                // read result.buildDescription()
                resultBuildDescription = (result) != null ? result.buildDescription() : null;
                // read result.getClickHandler()
                resultCreateClickListener = (result) != null ? result.getClickHandler() : null;
            }
            if ((dirtyFlags & 0x441L) != 0) {

                // read result.colorRes
                resultColorRes = ((result) != null) ? result.getColorRes() : 0;
            }
            if ((dirtyFlags & 0x481L) != 0) {

                // read result.variation
                resultVariation = ((result) != null) ? result.getVariation() : null;
            }
            // Bit 0x8 is raised both by property 76 and, through 0x1c, by property 104.
            if ((dirtyFlags & 0x409L) != 0) {

                // read result.resolveColorRes()
                resultResolveColorRes = (result) != null ? result.resolveColorRes() : 0;
            }
            if ((dirtyFlags & 0x421L) != 0) {

                // read result.statusMessage
                resultStatusMessage = ((result) != null) ? result.getStatusMessage() : null;
            }
            if ((dirtyFlags & 0x411L) != 0) {

                // read result.buildStatusText()
                resultBuildStatusText = (result) != null ? result.buildStatusText() : null;
            }
            // 0x200 comes from property 106, the same bit that updates the stepper's quantity
            // below.
            if ((dirtyFlags & 0x601L) != 0) {

                // read result.quantity
                resultQuantity = ((result) != null) ? result.getQuantity() : 0;
            }

            if ((dirtyFlags & 0x501L) != 0) {

                // read result.actionVisible
                resultActionVisible = ((result) != null) ? result.getActionVisible() : false;
            }


            // Uses the resultVariation read just above under the same mask. When the variation is
            // null, every price field keeps its default, so the price and status views are bound
            // with null values and the subtitle flag false.
            if ((dirtyFlags & 0x481L) != 0) {

                if (resultVariation != null) {
                    // read result.variation.subtitle
                    resultSubtitle = resultVariation.getSubtitle();
                    // read result.variation.secondaryPrice
                    resultVariationSecondaryPrice = resultVariation.getSecondaryPrice();
                    // read result.variation.textColor
                    resultVariationTextColor = resultVariation.getTextColor();
                    // read result.variation.storePrice
                    resultVariationStorePrice = resultVariation.getStorePrice();
                    // read result.variation.primaryPrice
                    resultVariationPrimaryPrice = resultVariation.getPrimaryPrice();

                    // read result.variation.hasSubtitle()
                    resultVariationHasSubtitle = resultVariation.getHasSubtitle();
                }
            }
        }

        // Property 44 alone gives flags 0x10, which matches only this mask. Property 104 gives
        // 0x1c, which matches this mask and also 0x405 and 0x409.
        if ((dirtyFlags & 0x411L) != 0) {

            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear((android.view.View) this.titleView, (com.elvivik.giftregistry.binding.Resolvable) resultBuildStatusText);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.titleView, resultStatusMessage);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            this.titleView.setTextColor(resultColorRes);
        }
        // No property bit feeds this group, so the image, details description, click handler and
        // details text change only when the result is replaced or on a full refresh.
        if ((dirtyFlags & 0x401L) != 0) {

            com.elvivik.giftregistry.binding.ImageBindings.loadImage(this.imageView, resultImageUrl, true, (Integer) null);
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear(this.detailsLayout, resultBuildDescription);
            this.detailsLayout.setOnClickListener(resultCreateClickListener);
            com.elvivik.giftregistry.binding.TextViewBindings.setHtmlText(this.detailsView, resultTitle);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            com.elvivik.giftregistry.binding.ImageBindings.setImageResourceId(this.removeButton, resultActionImageResId);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            com.elvivik.giftregistry.binding.ImageBindings.setImageTint(this.removeButton, resultResolveColorRes);
        }
        // showDetails sets the visibility of the whole row root.
        if ((dirtyFlags & 0x402L) != 0) {

            this.rootLayout.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(showDetails));
        }
        if ((dirtyFlags & 0x481L) != 0) {

            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear((android.view.View) this.priceView, (com.elvivik.giftregistry.binding.Resolvable) resultVariationSecondaryPrice);
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.priceView, resultVariationPrimaryPrice);
            com.elvivik.giftregistry.binding.TextViewBindings.setTextColorRes(this.priceView, resultVariationTextColor);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.quantityLabel, resultSubtitle);

            this.quantityLabel.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(resultVariationHasSubtitle));
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.statusView, resultVariationStorePrice);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.quantityStepper.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(resultActionVisible));
        }
        // Pushes the model's quantity into the stepper whenever property 106 changes or the result
        // is replaced.
        if ((dirtyFlags & 0x601L) != 0) {

            this.quantityStepper.setQuantity(resultQuantity);
        }
        // Runs only with the full-refresh bit, so in the first pass and after invalidateAll. Later
        // result swaps keep the same listener, and it always reads the current this.result.
        if ((dirtyFlags & 0x400L) != 0) {

            com.elvivik.giftregistry.binding.QuantityStepperBindings.setQuantityChangeListener(quantityStepper, (com.elvivik.giftregistry.view.HorizontalQuantityStepper.OnQuantityChangeListener) null, quantityListener);
        }
    }
    // writes the stepper's quantity back into the result
    private android.databinding.InverseBindingListener quantityListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the stepper's value at the moment of the change and writes it into whichever
            // result is bound now; with no result bound, the edit is dropped.
            int newVal = quantityStepper.getQuantity();
            boolean resultJavaLangObjectNull = false;

            com.elvivik.giftregistry.ui.scan.result.ScanResultItemModel result = ScanResultItemBinding.this.result;

            resultJavaLangObjectNull = (result) != (null);
            if (resultJavaLangObjectNull) {
                result.setQuantity(newVal);
            }
        }
    };
}
