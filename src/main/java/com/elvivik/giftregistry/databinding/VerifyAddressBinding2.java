/*
 * Binds one row of the address verification list from a VerifyAddressRow, which wraps an
 * AddressDisplayModel plus its own label and selected flag. setViewModel stores the row, marks it
 * dirty and schedules a rebind. executeBindings then reads the row, then the nested address, and
 * writes seven views in one pass. Neither the row nor the address is observed, so changes inside
 * them show only after the row is set again or the binding is invalidated.
 */
package com.elvivik.giftregistry.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.binding.TextBindings;
import com.elvivik.giftregistry.binding.VisibilityBindings;
import com.elvivik.giftregistry.ui.shipping_address.AddressDisplayModel;
import com.elvivik.giftregistry.ui.shipping_address.verify.VerifyAddressRow;

public class VerifyAddressBinding2 extends VerifyBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;

    public VerifyAddressBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped: root at 0, radio at 1 and text views at 2 to 6. The base-class
        // order name, line1, line2, phone, city takes indices 4, 5, 6, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VerifyAddressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (RadioButton) bindings[1]
            );
        this.name.setTag(null);
        this.line1.setTag(null);
        this.line2.setTag(null);
        this.phone.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.city.setTag(null);
        this.selectedRadio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full rebind and setViewModel adds 0x1; the mask 0x3 in
                // executeBindings treats both alike.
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
        // Only variable id 127 is accepted. The value is cast to VerifyAddressRow, so a non-null
        // value of another type throws ClassCastException here.
        if (127 == variableId) {
            setViewModel((VerifyAddressRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VerifyAddressRow viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a row set during the pass sets its bit again and
        // triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerifyAddressRow viewModel = mViewModel;
        ResourceText viewModelLabel = null;
        java.lang.CharSequence viewModelAddressModelAddressLine1 = null;
        java.lang.CharSequence viewModelAddressModelAddressLine2 = null;
        java.lang.CharSequence viewModelAddressModelFullName = null;
        java.lang.CharSequence viewModelAddressModelCityStateZip = null;
        boolean viewModelAddressModelHasAddressLine2 = false;
        AddressDisplayModel viewModelAddressModel = null;
        boolean viewModelSelected = false;
        android.view.View.OnClickListener viewModelAddressModelClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Reads are guarded at two levels. A null row leaves the label, address and
                // selected flag at their defaults. A null address, for either reason, leaves every
                // address field null or false and no listener.
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.addressModel
                    viewModelAddressModel = viewModel.getAddressModel();
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }


                if (viewModelAddressModel != null) {
                    // read viewModel.addressModel.addressLine1
                    viewModelAddressModelAddressLine1 = viewModelAddressModel.getAddressLine1();
                    // read viewModel.addressModel.addressLine2
                    viewModelAddressModelAddressLine2 = viewModelAddressModel.getAddressLine2();
                    // read viewModel.addressModel.fullName
                    viewModelAddressModelFullName = viewModelAddressModel.getFullName();
                    // read viewModel.addressModel.cityStateZip
                    viewModelAddressModelCityStateZip = viewModelAddressModel.getCityStateZip();
                    // read viewModel.addressModel.hasAddressLine2
                    viewModelAddressModelHasAddressLine2 = viewModelAddressModel.getHasAddressLine2();
                    // read viewModel.addressModel.clickListener
                    viewModelAddressModelClickListener = viewModelAddressModel.getClickListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.name, viewModelAddressModelAddressLine1);
            TextViewBindingAdapter.setText(this.line1, viewModelAddressModelAddressLine2);
            // line1's visibility follows the address's hasAddressLine2 flag through
            // visibilityFlagToInt.
            this.line1.setVisibility(VisibilityBindings.visibilityFlagToInt(viewModelAddressModelHasAddressLine2));
            TextViewBindingAdapter.setText(this.line2, viewModelAddressModelCityStateZip);
            // The label comes from the row, not the address, and is a ResourceText, so it goes
            // through setTextOrEmpty instead of the plain text adapter.
            TextBindings.setTextOrEmpty(this.phone, viewModelLabel);
            this.mboundView0.setOnClickListener(viewModelAddressModelClickListener);
            TextViewBindingAdapter.setText(this.city, viewModelAddressModelFullName);
            // The checked state comes from the row's selected flag, while the click listener comes
            // from the nested address, so the row and the radio share the address's listener.
            CompoundButtonBindingAdapter.setChecked(this.selectedRadio, viewModelSelected);
            this.selectedRadio.setOnClickListener(viewModelAddressModelClickListener);
        }
    }
}
