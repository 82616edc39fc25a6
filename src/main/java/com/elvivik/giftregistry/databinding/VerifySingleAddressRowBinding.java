/*
 * Binds one address row. setAddress stores an AddressDisplayModel, raises bit 0x1 and requests a
 * rebind; executeBindings then copies five of the model's values into the four text views and one
 * visibility. The model is held as a plain reference with local field count 0, so it is not
 * observed: changes inside it appear only after setAddress is called again or invalidateAll runs.
 * Bit 0x2 is the full-refresh bit, set by invalidateAll.
 */
package com.elvivik.giftregistry.databinding;

import android.view.View;

public class VerifySingleAddressRowBinding extends VerifySingleAddressBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewsWithIds = null;

    private final android.widget.LinearLayout rootLayout;

    /**
     * Bits: 0x1 is address and 0x2 is a full refresh; the single 0x3 branch handles both.
     */
    private long dirtyFlags = -1L;

    public VerifySingleAddressRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots found through binding tags: slot 0 is the LinearLayout and slots 1 to 4 are
        // the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private VerifySingleAddressRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.nameView.setTag(null);
        this.line1View.setTag(null);
        this.line2View.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cityStateView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which runs with address still null unless setAddress is called
        // before it.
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
        // Unknown ids return false, so the caller can see that the variable was not taken.
        if (127 == variableId) {
            setAddress((com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddress(com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel Address) {
        // A null address is accepted; the next pass then binds null text to all four views.
        this.address = Address;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags together means a setAddress call during this pass leaves
        // its bit set for a new pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean addressHasAddressLine2 = false;
        com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel address = this.address;
        CharSequence addressCityStateZip = null;
        CharSequence addressFullName = null;
        CharSequence addressAddressLine1 = null;
        CharSequence addressAddressLine2 = null;

        // Either bit leads to a full rewrite of all five outputs, since they all come from the
        // same model reference.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null address every local keeps its default (null text, flag false), and the
            // code below still writes those defaults.
            if (address != null) {
                // read address.addressLine2
                addressAddressLine2 = address.getAddressLine2();
                // read address.hasAddressLine2()
                addressHasAddressLine2 = address.getHasAddressLine2();
                // read address.cityStateZip
                addressCityStateZip = address.getCityStateZip();
                // read address.addressLine1
                addressAddressLine1 = address.getAddressLine1();
                // read address.fullName
                addressFullName = address.getFullName();
            }


            // read addressAddressLine2
            android.databinding.adapters.TextViewBindingAdapter.setText(this.line1View, addressAddressLine2);
            // read address.hasAddressLine2()
            this.line1View.setVisibility(com.elvivik.giftregistry.binding.VisibilityBindings.visibilityFlagToInt(addressHasAddressLine2));
            // read addressCityStateZip
            android.databinding.adapters.TextViewBindingAdapter.setText(this.line2View, addressCityStateZip);
            // read addressAddressLine1
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, addressAddressLine1);
            // read addressFullName
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityStateView, addressFullName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
