/*
 * Binds a return barcode model and an expanded flag to an 18-slot layout. The setters store a
 * value and set dirty bit 0x1 for the item or 0x2 for the expanded flag, then notify observers and
 * request a rebind; invalidateAll sets bit 0x4. executeBindings takes and clears the bits under
 * the lock and reads all item getters once when the item or full bit is set. It derives three
 * visibility flags from the item's ViewState, then pushes text, bitmaps, listeners and
 * visibilities into the views. The expanded flag alone controls the collapsible section.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeViewModel;
import com.elvivik.giftregistry.view.CollapsibleLinearLayout;

public class MakeReturnBinding extends MakeReturnBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 13 to 17 are found by id. Slots 0 to 12 are the views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.subtitle, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.store_divider, 16);
        sViewsWithIds.put(R.id.error_icon, 17);
    }
    // views
    private final ConstraintLayout headerLayout;


    public MakeReturnBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the array length, indices 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private MakeReturnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order. For example, slot 0 is the collapsible section and
        // slot 4 the title text, so a change to the layout's slots means editing these casts.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[3], (Button) bindings[7], (ConstraintLayout) bindings[9], (View) bindings[15], (ImageView) bindings[12], (ImageView) bindings[17], (TextView) bindings[10], (CollapsibleLinearLayout) bindings[0], (ConstraintLayout) bindings[1], (TextView) bindings[8], (ConstraintLayout) bindings[5], (View) bindings[16], (TextView) bindings[6], (TextView) bindings[14], (TextView) bindings[13], (Button) bindings[11]
        );
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.actionButton.setTag(null);
        this.detailsLayout.setTag(null);
        this.warningIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.expandableSection.setTag(null);
        this.summaryLayout.setTag(null);
        // The header layout has no field in the base class, so it is kept here. Its visibility
        // follows the same loading flag as the summary and footer layouts.
        this.headerLayout = (ConstraintLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.footerLayout.setTag(null);
        this.priceText.setTag(null);
        this.primaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full bit, 0x1 the item and 0x2 the expanded flag.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 113 and 179 select the item and the expanded flag. Other ids return false, and a
        // null value for 179 throws when unboxed.
        if (113 == variableId) {
            setReturnItem((ReturnBarcodeViewModel) variable);
        } else if (179 == variableId) {
            setExpanded((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReturnItem(ReturnBarcodeViewModel returnItem) {
        this.returnItem = returnItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        ReturnBarcodeViewModel returnItem = this.returnItem;
        boolean expanded = this.expanded;

        // field initial values
        Bitmap barcodeImage = null;
        String barcodeText = null;
        boolean detailsLayoutVisibility = false;
        boolean warningIconVisibility = false;
        View.OnClickListener retryClickListener = null;
        ViewState state = null;
        View.OnClickListener changeStoreClickListener = null;
        String address = null;
        boolean summaryLayoutVisibility = false;
        ResourceText barcodeDescription = null;
        ResourceText address1 = null;
        String name = null;

        // Mask 0x5 is the item bit plus the full bit. A change to only the expanded flag (0x2)
        // therefore skips every getter call below.
        if ((dirtyFlags & 0x5L) != 0) {
            if (returnItem != null) {
                barcodeDescription = returnItem.getBarcodeDescription();
                state = returnItem.getState();
                retryClickListener = returnItem.getRetryClickListener();
                address1 = returnItem.getDescriptionRow();
                name = returnItem.getStoreName();
                address = returnItem.getStoreAddress();
                changeStoreClickListener = returnItem.getChangeStoreClickListener();
                barcodeImage = returnItem.getBarcodeImage();
                barcodeText = returnItem.getBarcodeText();
            }

            // A null item leaves state null, so all three visibility flags stay false. Otherwise
            // each flag follows one of isNetworkErrorVisible, isContentVisible and isLoadingVisible.
            if (state != null) {
                warningIconVisibility = state.isNetworkErrorVisible();
                detailsLayoutVisibility = state.isContentVisible();
                summaryLayoutVisibility = state.isLoadingVisible();
            }
        }
        // Every item-driven view is rewritten from the locals, so after setReturnItem(null) the
        // text, bitmap and listeners are all cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, barcodeText);
            com.elvivik.giftregistry.binding.TextBindings.setContentDescriptionOrClear(this.thumbnailImage, barcodeDescription);
            com.elvivik.giftregistry.binding.ImageBindings.setImageBitmap(this.thumbnailImage, barcodeImage);
            this.actionButton.setOnClickListener(changeStoreClickListener);
            this.detailsLayout.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(detailsLayoutVisibility));
        }
        // Mask 0x6 is the expanded bit plus the full bit. For example, setExpanded(true) leaves
        // flags 0x2, so only this block runs and the item views keep their values.
        if ((dirtyFlags & 0x6L) != 0) {

            this.expandableSection.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(expanded));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.warningIcon.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(warningIconVisibility));
            // The primary button shares the network-error flag with the warning icon and receives
            // the retry listener below, so the retry control's visibility tracks the warning.
            this.primaryButton.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(warningIconVisibility));
            com.elvivik.giftregistry.binding.TextBindings.setTextOrEmpty(this.subtitleText, address1);
            this.summaryLayout.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(summaryLayoutVisibility));
            // The summary, header and footer layouts all follow isLoadingVisible.
            this.headerLayout.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(summaryLayoutVisibility));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, address);
            this.footerLayout.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(summaryLayoutVisibility));
            // The store name is written to priceText and the store address to descriptionText, as
            // read above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, name);
            this.primaryButton.setOnClickListener(retryClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
